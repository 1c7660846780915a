#!/bin/sh
# Instala PostgreSQL si falta, lo arranca, crea el rol y las bases que nombra
# src/main/resources/conexion.properties y carga db/schema.sql desde cero en cada una.
set -e
cd "$(dirname "$0")/.."
PROPS=src/main/resources/conexion.properties
prop() { sed -n "s/^$1=//p" "$PROPS"; }
USUARIO=$(prop db.usuario)
CLAVE=$(prop db.clave)
BASES=$(sed -n "s#^.*\.url=.*/##p" "$PROPS" | sort -u | tr "\n" " ")

if [ "$(id -u)" -eq 0 ]; then
    SUDO=""
    como_postgres() { su postgres -c "psql -q -v ON_ERROR_STOP=1 -tAc \"$1\""; }
else
    SUDO=sudo
    como_postgres() { sudo -u postgres psql -q -v ON_ERROR_STOP=1 -tAc "$1"; }
fi

if ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1; then
    $SUDO apt-get update -q
    DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q postgresql
fi
if ! pg_isready -q -h localhost; then
    VERSION=$(ls /usr/lib/postgresql | sort -n | tail -1)
    pg_lsclusters -h | grep -q "^$VERSION *main" || $SUDO pg_createcluster "$VERSION" main
    $SUDO pg_ctlcluster "$VERSION" main start
    for i in 1 2 3 4 5 6 7 8 9 10; do pg_isready -q -h localhost && break; sleep 1; done
fi

como_postgres "SELECT 1 FROM pg_roles WHERE rolname='$USUARIO'" | grep -q 1 \
    || como_postgres "CREATE ROLE $USUARIO LOGIN PASSWORD '$CLAVE'"
for BASE in $BASES; do
    como_postgres "DROP DATABASE IF EXISTS $BASE" 2>/dev/null
    como_postgres "CREATE DATABASE $BASE OWNER $USUARIO"
    PGPASSWORD=$CLAVE psql -q -v ON_ERROR_STOP=1 -h localhost -U "$USUARIO" -d "$BASE" -f db/schema.sql
    PGPASSWORD=$CLAVE psql -q -v ON_ERROR_STOP=1 -h localhost -U "$USUARIO" -d "$BASE" \
        -c "INSERT INTO pan_control (pc_nombrepc) VALUES ('$(hostname)')"
done
echo "Bases listas: $BASES"
