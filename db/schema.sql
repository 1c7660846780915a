-- Esquema de la base de datos del sistema (PostgreSQL 15)

SET client_min_messages = warning;

-- crypt() y gen_salt(): las claves de los usuarios se guardan como hash bcrypt
CREATE EXTENSION IF NOT EXISTS pgcrypto;

-- Funciones auxiliares

-- Próximo código libre (max + 1) de una tabla; se usa como valor por defecto
-- de las claves que el programa a veces calcula y a veces deja a la base.
CREATE FUNCTION proximo_codigo(p_tabla text, p_columna text) RETURNS integer
LANGUAGE plpgsql AS $$
DECLARE
    v_codigo integer;
BEGIN
    EXECUTE format('SELECT COALESCE(MAX(%I), 0) + 1 FROM %s', p_columna, p_tabla::regclass)
        INTO v_codigo;
    RETURN v_codigo;
END
$$;

-- Fecha guardada como texto 'dd/MM/yyyy' (con o sin hora) a date; NULL si no es válida.
CREATE FUNCTION texto_a_fecha(p_texto text) RETURNS date
LANGUAGE plpgsql IMMUTABLE AS $$
BEGIN
    IF p_texto IS NULL OR trim(p_texto) !~ '^\d{1,2}/\d{1,2}/\d{4}' THEN
        RETURN NULL;
    END IF;
    RETURN to_date(substring(trim(p_texto) from '^\d{1,2}/\d{1,2}/\d{4}'), 'dd/MM/yyyy');
EXCEPTION WHEN others THEN
    RETURN NULL;
END
$$;

-- Usuarios y configuración

CREATE TABLE usuario (
    us_nro           integer PRIMARY KEY,
    us_login         text NOT NULL UNIQUE,
    us_nombre        text DEFAULT '',
    us_estadogerente integer DEFAULT 0,
    us_rol           integer DEFAULT 0,
    us_sucursal      integer DEFAULT 0,
    us_borrado       integer DEFAULT 0,
    us_clave         text  -- hash bcrypt de la clave (crypt); sin clave no se puede ingresar
);

-- Configuración de cada equipo (pc_nombrepc = nombre de la máquina)
CREATE TABLE pan_control (
    pc_nombrepc       text PRIMARY KEY,
    pc_deposito       integer DEFAULT 1,
    pc_empresa        integer DEFAULT 1,
    pc_feccobro       integer DEFAULT 0,
    pc_boton1cobro    integer DEFAULT 1,
    pc_boton2cobro    integer DEFAULT 1,
    pc_implegalrecibo text DEFAULT 'PDF'
);

-- Parámetros de impresión de tickets
CREATE TABLE parametro (
    par_codigo integer PRIMARY KEY,
    messa      text DEFAULT '',
    telefono   text DEFAULT '',
    par_borrado integer DEFAULT 0
);

CREATE TABLE empresa (
    emp_cod                  integer PRIMARY KEY DEFAULT proximo_codigo('empresa', 'emp_cod'),
    emp_empresa              text DEFAULT '',
    emp_propietario          text DEFAULT '',
    emp_cedula               text DEFAULT '',
    emp_rucpropietario       text DEFAULT '',
    emp_vendedornombre       text DEFAULT '',
    emp_vendedorruc          text DEFAULT '',
    emp_vendedornacionalidad text DEFAULT '',
    emp_vendedorestadocivil  text DEFAULT '',
    emp_direccion            text DEFAULT '',
    emp_telefono             text DEFAULT '',
    emp_borrado              integer DEFAULT 0
);

CREATE TABLE deposito (
    dep_nro         integer PRIMARY KEY DEFAULT proximo_codigo('deposito', 'dep_nro'),
    dep_descripcion text DEFAULT '',
    dep_borrado     integer DEFAULT 0
);

CREATE TABLE empleado (
    emp_nro     integer PRIMARY KEY DEFAULT proximo_codigo('empleado', 'emp_nro'),
    emp_nombre  text DEFAULT '',
    emp_apelli  text DEFAULT '',
    emp_cedula  text DEFAULT '',
    emp_borrado integer DEFAULT 0
);

-- Monedas y cotizaciones

-- Monedas (1 guaraníes, 2 dólares); cada fila lleva su cotización de compra/venta
-- y la de mayor nro es la que se toma como cotización vigente.
CREATE TABLE moneda (
    nro         integer PRIMARY KEY,
    descripcion text DEFAULT '',
    simbolo     text DEFAULT '',
    docom       numeric(18,4) DEFAULT 0,
    doven       numeric(18,4) DEFAULT 0,
    recom       numeric(18,4) DEFAULT 0,
    reven       numeric(18,4) DEFAULT 0,
    pecom       numeric(18,4) DEFAULT 0,
    peven       numeric(18,4) DEFAULT 0,
    eucom       numeric(18,4) DEFAULT 0,
    euven       numeric(18,4) DEFAULT 0,
    fecha       text DEFAULT '',
    borrado     integer DEFAULT 0
);

CREATE TABLE cotizacion (
    cot_codigo      serial PRIMARY KEY,
    cot_fecha       text DEFAULT '',
    cot_dolarcompra numeric(18,4) DEFAULT 0,
    cot_dolarventa  numeric(18,4) DEFAULT 0,
    cot_realcompra  numeric(18,4) DEFAULT 0,
    cot_realventa   numeric(18,4) DEFAULT 0,
    cot_pesocompra  numeric(18,4) DEFAULT 0,
    cot_pesoventa   numeric(18,4) DEFAULT 0,
    cot_eurocompra  numeric(18,4) DEFAULT 0,
    cot_euroventa   numeric(18,4) DEFAULT 0,
    cot_usuario     integer DEFAULT 0,
    cot_borrado     integer DEFAULT 0
);

CREATE TABLE interes (
    int_codigo     serial PRIMARY KEY,
    int_porcentaje numeric(10,4) DEFAULT 0,
    int_moratorio  numeric(10,4) DEFAULT 0,
    int_fecha      text DEFAULT '',
    int_borrado    integer DEFAULT 0
);

-- Bancos

CREATE TABLE banco (
    ban_nro         integer PRIMARY KEY DEFAULT proximo_codigo('banco', 'ban_nro'),
    ban_descripcion text DEFAULT '',
    ban_nrocuenta   text DEFAULT '',
    ban_borrado     integer DEFAULT 0
);

CREATE TABLE prestamobancario (
    prb_id      serial PRIMARY KEY,
    prb_bancoid integer DEFAULT 0,
    prb_monto   numeric(18,2) DEFAULT 0,
    prb_moneda  integer DEFAULT 1,
    prb_cuotas  integer DEFAULT 0,
    prb_fecha   text DEFAULT '',
    prb_detalle text DEFAULT '',
    prb_usuario integer DEFAULT 0,
    prb_borrado integer DEFAULT 0
);
-- banco que otorga el préstamo (prb_bancoid guarda el pedido de gasto que financia, como lo consulta la aprobación de gastos)
ALTER TABLE prestamobancario ADD COLUMN prb_banco integer DEFAULT 0;

-- Clientes

CREATE TABLE clientes (
    cli_cod                 serial PRIMARY KEY,
    cli_cedula              text DEFAULT '',
    cli_nombre              text DEFAULT '',
    cli_apelli              text DEFAULT '',
    cli_ruc                 text DEFAULT '',
    cli_dv                  integer DEFAULT 0,
    cli_contribuyente       integer DEFAULT 0,
    cli_direc               text DEFAULT '',
    cli_tel                 text DEFAULT '',
    cli_empresa             text DEFAULT '',
    cli_cantcuotasatrasadas integer DEFAULT 0,
    cli_borrado             integer DEFAULT 0
);
CREATE INDEX clientes_cedula_idx ON clientes (cli_cedula);

-- Apodos de las compras internas de la empresa
CREATE TABLE apodo (
    ap_id          serial PRIMARY KEY,
    ap_descripcion text DEFAULT '',
    ap_borrado     integer DEFAULT 0
);

-- Vehículos

CREATE TABLE productos (
    pro_cod             serial PRIMARY KEY,
    pro_codori          text NOT NULL UNIQUE,
    pro_descripcion     text DEFAULT '',
    pro_moneda          integer DEFAULT 0,
    pro_totalcompra     numeric(18,2) DEFAULT 0,
    pro_terceros        integer DEFAULT 0,
    pro_bloqueo         integer DEFAULT 0,
    pro_sena            integer DEFAULT 0,
    pro_cantidadsena    numeric(18,2) DEFAULT 0,
    pro_clientesena     text DEFAULT '',
    pro_monedasena      integer,
    pro_fechasena       text DEFAULT '',
    pro_diasenha        integer DEFAULT 0,
    pro_vencimientosena text DEFAULT '',
    pro_prioridad_sena  integer DEFAULT 0,
    pro_vendedorsena    integer DEFAULT 0,
    pro_borrado         integer DEFAULT 0
);

CREATE TABLE marca (
    mar_cod         serial PRIMARY KEY,
    mar_descripcion text DEFAULT ''
);

CREATE TABLE modelo (
    mo_cod         serial PRIMARY KEY,
    mo_descripcion text DEFAULT ''
);

CREATE TABLE color (
    co_cod         serial PRIMARY KEY,
    co_descripcion text DEFAULT ''
);

CREATE TABLE anfabricacion (
    anfa_cod         serial PRIMARY KEY,
    anfa_descripcion text DEFAULT ''
);

CREATE TABLE vehiculo (
    ve_nrochasis     text PRIMARY KEY,
    ve_marca         integer DEFAULT 0,
    ve_modelo        integer DEFAULT 0,
    ve_color         integer DEFAULT 0,
    ve_anfabricacion integer DEFAULT 0,
    ve_chapanro      text DEFAULT '',
    ve_estado        text DEFAULT 'NUEVO'
);

-- Stock de vehículos por depósito
CREATE TABLE depstock (
    sto_codprod  text NOT NULL,
    sto_deposito integer DEFAULT 1,
    sto_cantidad numeric(14,2) DEFAULT 0,
    PRIMARY KEY (sto_codprod, sto_deposito)
);

CREATE TABLE ticket (
    tic_id      serial PRIMARY KEY,
    tic_chasis  text DEFAULT '',
    tic_cliente text DEFAULT '',
    tic_detalle text DEFAULT '',
    tic_fecha   text DEFAULT '',
    tic_borrado integer DEFAULT 0
);

CREATE TABLE gastos_vehiculo (
    gv_id              serial PRIMARY KEY,
    gv_vehiculo        text DEFAULT '',
    gv_detalle         text DEFAULT '',
    gv_fecha           timestamp DEFAULT now(),
    gv_monto           numeric(18,2) DEFAULT 0,
    gv_moneda          integer DEFAULT 0,
    gv_estado          integer DEFAULT 0,
    gv_codigogasto     integer DEFAULT 0,
    gv_codigotipogasto integer DEFAULT 0,
    gv_repuestos       integer DEFAULT 0,
    gv_tipo            integer DEFAULT 0,
    gv_borrado         integer DEFAULT 0
);

-- Ventas de vehículos
CREATE TABLE ventacab (
    ven_nro        integer PRIMARY KEY DEFAULT proximo_codigo('ventacab', 'ven_nro'),
    ven_cliente    text DEFAULT '',
    ven_fecha      text DEFAULT '',
    ven_moneda     integer DEFAULT 1,
    ven_total      numeric(18,2) DEFAULT 0,
    ven_usuario    integer DEFAULT 0,
    ven_borrado    integer DEFAULT 0,
    ven_desistioya integer DEFAULT 0
);

CREATE TABLE ventadet (
    det_id       serial PRIMARY KEY,
    det_nro      integer NOT NULL,
    det_codprod  text DEFAULT '',
    det_cantidad numeric(14,2) DEFAULT 1,
    det_precio   numeric(18,2) DEFAULT 0
);

-- Precios de promoción por modelo y stock de vehículos (base HVN)
CREATE TABLE preciocreditos (
    codigo         serial PRIMARY KEY,
    modelo         text DEFAULT '',
    carroceria     text DEFAULT '',
    ano_desde      integer DEFAULT 0,
    ano_hasta      integer DEFAULT 0,
    entregapromogs numeric(18,2) DEFAULT 0,
    borrado        integer DEFAULT 0
);

CREATE TABLE stocks (
    codigo     serial PRIMARY KEY,
    chasis     text DEFAULT '',
    modelo     text DEFAULT '',
    ano        text DEFAULT '0',
    carroceria text DEFAULT '',
    borrado    integer DEFAULT 0
);

-- Señas de vehículos

CREATE TABLE senadetalle (
    sen_id            serial PRIMARY KEY,
    sen_chasis        text DEFAULT '',
    sen_cliente       text DEFAULT '',
    sen_fecha         text DEFAULT '',
    sen_moneda        integer DEFAULT 1,
    sen_monto         numeric(18,2) DEFAULT 0,
    sen_caja          integer DEFAULT 0,
    sen_ingresoegreso integer DEFAULT 0,
    sen_usuario       integer DEFAULT 0,
    sen_pc            text DEFAULT '',
    sen_vendedor      integer DEFAULT 0,
    sen_empresa       integer DEFAULT 0,
    sen_bancoid       integer DEFAULT 0,
    sen_nrodeposito   text DEFAULT '',
    sen_manual        integer DEFAULT 0,
    sen_motivo        text DEFAULT '',
    sen_borrado       integer DEFAULT 0
);

CREATE TABLE sena_descontados (
    sd_id               integer PRIMARY KEY DEFAULT proximo_codigo('sena_descontados', 'sd_id'),
    sd_fecha            text DEFAULT '',
    sd_hora             text DEFAULT '',
    sd_sendescontadocod integer DEFAULT 0,
    sd_monto            numeric(18,2) DEFAULT 0,
    sd_motivo           text DEFAULT '',
    sd_codgasto         integer DEFAULT 0,
    sd_chasis           text DEFAULT '',
    sd_cedula           text DEFAULT '',
    sd_usuario          integer DEFAULT 0,
    sd_maquina          text DEFAULT '',
    sd_borrado          integer DEFAULT 0
);

-- Señas de vehículos en aduana (base NUBE)
CREATE TABLE senhaaduana (
    s_id      serial PRIMARY KEY,
    s_chasis  text DEFAULT '',
    s_cliente text DEFAULT '',
    s_fecha   timestamp DEFAULT now(),
    s_borrado integer DEFAULT 0
);

-- Ganancias y pérdidas por señas
CREATE TABLE ganancia_perdida (
    gse_id      integer PRIMARY KEY DEFAULT proximo_codigo('ganancia_perdida', 'gse_id'),
    gse_chasis  text DEFAULT '',
    gse_cedula  text DEFAULT '',
    gse_monto   numeric(18,2) DEFAULT 0,
    gse_moneda  integer DEFAULT 1,
    gse_fecha   text DEFAULT '',
    gse_motivo  text DEFAULT '',
    gse_pc      text DEFAULT '',
    gse_usuario integer DEFAULT 0,
    gse_tipo    integer DEFAULT 0,
    gse_borrado integer DEFAULT 0
);

-- Cajas de ahorro de clientes
CREATE TABLE cuenta_cajadeahorro (
    ccj_id             integer PRIMARY KEY DEFAULT proximo_codigo('cuenta_cajadeahorro', 'ccj_id'),
    ccj_cliente        text DEFAULT '',
    ccj_fechacreacion  text DEFAULT '',
    ccj_estado         integer DEFAULT 0,
    ccj_saldodolares   numeric(18,2) DEFAULT 0,
    ccj_saldoguaranies numeric(18,2) DEFAULT 0,
    ccj_detallecuenta  text DEFAULT '',
    ccj_borrado        integer DEFAULT 0
);

CREATE TABLE caja_ahorro (
    cah_codigo       integer PRIMARY KEY DEFAULT proximo_codigo('caja_ahorro', 'cah_codigo'),
    cah_cedula       text DEFAULT '',
    cah_moneda       integer DEFAULT 1,
    cah_ingresocaja  integer DEFAULT 0,
    cah_observacion  text DEFAULT '',
    cah_monto        numeric(18,2) DEFAULT 0,
    cah_fecha        text DEFAULT '',
    cah_hora         text DEFAULT '',
    cah_estado       integer DEFAULT 0,
    cah_fechaultimo  text DEFAULT '',
    cah_maquina      text DEFAULT '',
    cah_banco        integer DEFAULT 0,
    cah_deposito     text DEFAULT '',
    cah_vendedor     integer DEFAULT 0,
    cah_codigocuenta integer DEFAULT 0,
    cah_borrado      integer DEFAULT 0
);

-- Límite de la caja chica de cada cajero de sucursal (lista de vehículos -> seña)
ALTER TABLE usuario ADD COLUMN us_limitecaja numeric(18,2) DEFAULT 0;
-- 11: cajero que cobra señas en las cajas de sucursal; 31: cajero de sucursal
INSERT INTO usuario (us_nro, us_login, us_nombre, us_sucursal, us_limitecaja) VALUES
    (11, 'senas', 'CAJA DE SEÑAS', 0, 50000000),
    (31, 'sucursal', 'CAJA SUCURSAL', 1, 50000000);

-- Vehículos en stock sobre los que se toman señas (pro_diasenha: días de validez de la seña)
INSERT INTO productos (pro_codori, pro_descripcion, pro_moneda, pro_diasenha) VALUES
    ('9BWAB45U7KT000001', 'VOLKSWAGEN GOL 2019 BLANCO', 2, 15),
    ('KMHCT41BAJU000002', 'HYUNDAI ACCENT 2018 GRIS', 2, 15),
    ('JTDBT923X71000003', 'TOYOTA YARIS 2017 ROJO', 2, 15);

-- Caja: ingresos, egresos y gastos

-- Movimientos de la caja de cada usuario (débito = ingreso, crédito = egreso)
CREATE TABLE ingresoegreso (
    ie_id             serial PRIMARY KEY,
    ie_origen         text DEFAULT '',
    ie_codoperacion   integer DEFAULT 0,
    ie_descripcion    text DEFAULT '',
    ie_moneda         integer DEFAULT 1,
    ie_debito         numeric(18,2) DEFAULT 0,
    ie_credito        numeric(18,2) DEFAULT 0,
    ie_usuario        integer DEFAULT 0,
    ie_fecha          text DEFAULT '',
    ie_hora           text DEFAULT to_char(now(), 'HH24:MI:SS'),
    ie_maquina        text DEFAULT '',
    ie_borrado        integer DEFAULT 0,
    ie_fechaelimina   text DEFAULT '',
    ie_maquinaelimina text DEFAULT '',
    ie_usuarioelimina integer DEFAULT 0,
    ie_motivoelimina  text DEFAULT ''
);
CREATE INDEX ingresoegreso_usuario_idx ON ingresoegreso (ie_usuario, ie_borrado);
CREATE INDEX ingresoegreso_operacion_idx ON ingresoegreso (ie_origen, ie_codoperacion);

CREATE TABLE tip_ingreso (
    ti_codigo      serial PRIMARY KEY,
    ti_descripcion text DEFAULT '',
    ti_fecha       text DEFAULT '',
    ti_borrado     integer DEFAULT 0
);

CREATE TABLE otros_ingresos (
    oi_codigo    integer PRIMARY KEY DEFAULT proximo_codigo('otros_ingresos', 'oi_codigo'),
    oi_factura   text DEFAULT '',
    oi_detalle   text DEFAULT '',
    oi_fecha     timestamp DEFAULT now(),
    oi_monto     numeric(18,2) DEFAULT 0,
    oi_tipo      integer DEFAULT 1,
    oi_moneda    integer DEFAULT 1,
    oi_usuario   integer DEFAULT 0,
    oi_operacion integer DEFAULT 0,
    oi_caja      integer DEFAULT 0,
    oi_borrado   integer DEFAULT 0
);

CREATE TABLE tip_gasto (
    tg_codigo      serial PRIMARY KEY,
    tg_descripcion text DEFAULT '',
    tg_fecha       text DEFAULT '',
    tg_borrado     integer DEFAULT 0
);

CREATE TABLE gasto (
    g_nro            integer PRIMARY KEY DEFAULT proximo_codigo('gasto', 'g_nro'),
    g_caja           text DEFAULT '',
    g_fecha          text DEFAULT '',
    g_monto          numeric(18,2) DEFAULT 0,
    g_moneda         integer DEFAULT 1,
    g_usuario        integer DEFAULT 0,
    g_fechacarga     text DEFAULT '',
    g_motivo         text DEFAULT '',
    g_deposito       integer DEFAULT 1,
    g_tipgasto       integer DEFAULT 1,
    g_valor          numeric(18,2) DEFAULT 0,
    g_numfactura     text DEFAULT '',
    g_ingresarencaja integer DEFAULT 0,
    g_codbanco       integer DEFAULT 0,
    g_nrodeposito    text DEFAULT '',
    g_borrado        integer DEFAULT 0
);

-- Pedidos de aprobación de gastos
CREATE TABLE aprobacion_gasto (
    ag_id               serial PRIMARY KEY,
    ag_monto            numeric(18,2) DEFAULT 0,
    ag_moneda           integer DEFAULT 1,
    ag_tipo_gasto       integer DEFAULT 0,
    ag_fecha            text DEFAULT '',
    ag_descripcion      text DEFAULT '',
    ag_forma_pago       integer DEFAULT 0,
    ag_banco            integer DEFAULT 0,
    ag_nro_boleta       text DEFAULT '',
    ag_factura          text DEFAULT '',
    ag_usuario          integer DEFAULT 0,
    ag_cajero           integer DEFAULT 0,
    ag_estado           integer DEFAULT 0,
    ag_pc               text DEFAULT '',
    ag_codigo_gasto     integer DEFAULT 0,
    ag_beneficiario     text DEFAULT '',
    ag_estadopedido     integer DEFAULT 0,
    ag_tipooperacion    integer DEFAULT 0,
    ag_saldo            numeric(18,2) DEFAULT 0,
    ag_fecha_aprobacion text DEFAULT '',
    ag_fechabd          timestamp DEFAULT now(),
    ag_borrado          integer DEFAULT 0
);

-- Cajas chicas: sucursales, repuestos y equipamientos
CREATE TABLE entrasale (
    es_id              serial PRIMARY KEY,
    es_descripcion     text DEFAULT '',
    es_moneda          integer DEFAULT 1,
    es_debito          numeric(18,2) DEFAULT 0,
    es_credito         numeric(18,2) DEFAULT 0,
    es_caja            integer DEFAULT 0,
    es_pc              text DEFAULT '',
    es_fecha           text DEFAULT '',
    es_hora            text DEFAULT '',
    es_venta           integer DEFAULT 0,
    es_usuario         integer DEFAULT 0,
    es_operador        integer DEFAULT 0,
    es_motivoanulacion text DEFAULT '',
    es_borrado         integer DEFAULT 0
);

CREATE TABLE entrasale_repuestos (
    es_id              serial PRIMARY KEY,
    es_descripcion     text DEFAULT '',
    es_moneda          integer DEFAULT 1,
    es_debito          numeric(18,2) DEFAULT 0,
    es_credito         numeric(18,2) DEFAULT 0,
    es_caja            integer DEFAULT 0,
    es_pc              text DEFAULT '',
    es_fecha           text DEFAULT '',
    es_hora            text DEFAULT '',
    es_venta           integer DEFAULT 0,
    es_usuario         integer DEFAULT 0,
    es_operador        integer DEFAULT 0,
    es_motivoanulacion text DEFAULT '',
    es_borrado         integer DEFAULT 0
);

CREATE TABLE entrasale_equipamientos (
    es_id              serial PRIMARY KEY,
    es_descripcion     text DEFAULT '',
    es_moneda          integer DEFAULT 1,
    es_debito          numeric(18,2) DEFAULT 0,
    es_credito         numeric(18,2) DEFAULT 0,
    es_caja            integer DEFAULT 0,
    es_pc              text DEFAULT '',
    es_fecha           text DEFAULT '',
    es_hora            text DEFAULT '',
    es_venta           integer DEFAULT 0,
    es_usuario         integer DEFAULT 0,
    es_operador        integer DEFAULT 0,
    es_motivoanulacion text DEFAULT '',
    es_borrado         integer DEFAULT 0
);

-- Cobros a clientes (recibos de caja)
CREATE TABLE pagoventa (
    pven_nro        serial PRIMARY KEY,
    pven_fecha      text DEFAULT '',
    pven_hora       text DEFAULT '',
    pven_cliente    text DEFAULT '',
    pven_venta      integer DEFAULT 0,
    pven_operacion  integer DEFAULT 0,
    pven_nrocredito integer DEFAULT 0,
    pven_cuota      integer DEFAULT 0,
    pven_monto      numeric(18,2) DEFAULT 0,
    pven_moneda     integer DEFAULT 1,
    pven_formapago  integer DEFAULT 1,
    pven_tarjeta    integer DEFAULT 0,
    pven_nrocheque  text DEFAULT '',
    pven_banco      integer DEFAULT 0,
    pven_usuario    integer DEFAULT 0,
    pven_maquina    text DEFAULT '',
    pven_borrado    integer DEFAULT 0
);

-- Pagos de facturas de proveedores
CREATE TABLE pagofacturas (
    pf_codigo     integer PRIMARY KEY DEFAULT proximo_codigo('pagofacturas', 'pf_codigo'),
    pf_descripcion text DEFAULT '',
    pf_numfactura text DEFAULT '',
    pf_monto      numeric(18,2) DEFAULT 0,
    pf_moneda     integer DEFAULT 1,
    pf_fecha      text DEFAULT '',
    pf_usuario    integer DEFAULT 0,
    pf_borrado    integer DEFAULT 0
);

-- Conteo de dinero y cierre de caja

CREATE TABLE conteo (
    con_id            integer PRIMARY KEY DEFAULT proximo_codigo('conteo', 'con_id'),
    con_fecha         text DEFAULT '',
    con_usuario       integer DEFAULT 0,
    con_maquina       text DEFAULT '',
    con_montoguarani  numeric(18,2) DEFAULT 0,
    con_montodolar    numeric(18,2) DEFAULT 0,
    con_cajaguarani   numeric(18,2) DEFAULT 0,
    con_cajadolar     numeric(18,2) DEFAULT 0,
    con_estado        integer DEFAULT 0,
    con_motivoborrado text DEFAULT '',
    con_borrado       integer DEFAULT 0
);

CREATE TABLE conteo_detalle (
    cnd_id       serial PRIMARY KEY,
    cnd_codigo   integer DEFAULT 0,
    cnd_cantidad double precision DEFAULT 0,
    cnd_moneda   integer DEFAULT 1,
    cnd_billete  numeric(18,2) DEFAULT 0
);

CREATE TABLE conteo_cierre (
    cc_id               serial PRIMARY KEY,
    cc_fecha            text DEFAULT '',
    cc_hora             text DEFAULT '',
    cc_maquina          text DEFAULT '',
    cc_usuario          integer DEFAULT 0,
    cc_codigoingresous  integer DEFAULT 0,
    cc_codigoingresogs  integer DEFAULT 0,
    cc_codigogastous    integer DEFAULT 0,
    cc_codigogastogs    integer DEFAULT 0,
    cc_codigoconteo     integer DEFAULT 0,
    cc_dolaresdetalle   text DEFAULT '',
    cc_guaraniesdetalle text DEFAULT '',
    cc_borrado          integer DEFAULT 0
);

-- Créditos y cuotas

CREATE TABLE ventacre (
    venc_nro                   integer PRIMARY KEY DEFAULT proximo_codigo('ventacre', 'venc_nro'),
    venc_cliente               text DEFAULT '',
    venc_fecha                 text DEFAULT '',
    venc_fechacarga            text DEFAULT '',
    venc_numventa              integer DEFAULT 0,
    venc_tipoperacion          integer DEFAULT 0,
    venc_operacion_relacionada integer DEFAULT 0,
    venc_tipcobro              integer DEFAULT 0,
    venc_cobrador              integer DEFAULT 0,
    venc_empleado              integer DEFAULT 0,
    venc_cantcuota             integer DEFAULT 0,
    venc_fechaini              text DEFAULT '',
    venc_fecentrega            text DEFAULT '',
    venc_interes               numeric(18,4) DEFAULT 0,
    venc_montoxcuo             numeric(18,2) DEFAULT 0,
    venc_totalcredit           numeric(18,2) DEFAULT 0,
    venc_entretot              numeric(18,2) DEFAULT 0,
    venc_inientrega            numeric(18,2) DEFAULT 0,
    venc_saldo                 numeric(18,2) DEFAULT 0,
    venc_moneda                integer DEFAULT 1,
    venc_cdolar                numeric(18,4) DEFAULT 0,
    venc_creal                 numeric(18,4) DEFAULT 0,
    venc_cpeso                 numeric(18,4) DEFAULT 0,
    venc_ceuro                 numeric(18,4) DEFAULT 0,
    venc_cancelado             integer DEFAULT 0,
    venc_borrado               integer DEFAULT 0
);
CREATE INDEX ventacre_operacion_idx ON ventacre (venc_operacion_relacionada);

CREATE TABLE vencuota (
    vcta_nro          integer PRIMARY KEY DEFAULT proximo_codigo('vencuota', 'vcta_nro'),
    vcta_nrocredito   integer DEFAULT 0,
    vcta_numcuota     integer DEFAULT 0,
    vcta_numventa     integer DEFAULT 0,
    vcta_tipcobro     integer DEFAULT 0,
    vcta_cliente      text DEFAULT '',
    vcta_fechapago    text DEFAULT '',
    vcta_fechavenci   text DEFAULT '',
    vcta_fechaultpago text DEFAULT '',
    vcta_totcuota     numeric(18,2) DEFAULT 0,
    vcta_interescre   numeric(18,2) DEFAULT 0,
    vcta_cdolar       numeric(18,4) DEFAULT 0,
    vcta_creal        numeric(18,4) DEFAULT 0,
    vcta_cpeso        numeric(18,4) DEFAULT 0,
    vcta_ceuro        numeric(18,4) DEFAULT 0,
    vcta_cobrador     integer DEFAULT 0,
    vcta_pagado       integer DEFAULT 0,
    vcta_tipocuota    text DEFAULT 'C',
    vcta_borrado      integer DEFAULT 0
);
CREATE INDEX vencuota_credito_idx ON vencuota (vcta_nrocredito);

-- Repuestos: catálogo, ubicaciones y stock

CREATE TABLE ubicacion_repuesto (
    ubr_id      serial PRIMARY KEY,
    ubr_nombre  text DEFAULT '',
    ubr_borrado integer DEFAULT 0
);

CREATE TABLE localizacion_repuesto (
    lr_id      serial PRIMARY KEY,
    lr_detalle text DEFAULT '',
    lr_borrado integer DEFAULT 0
);

CREATE TABLE categoria_repuesto (
    cr_id          serial PRIMARY KEY,
    cr_descripcion text DEFAULT '',
    cr_borrado     integer DEFAULT 0
);

CREATE TABLE fila_repuesto (
    fr_id          serial PRIMARY KEY,
    fr_descripcion text,
    fr_borrado     integer DEFAULT 0
);

CREATE TABLE productos_repuesto (
    prr_cod               serial PRIMARY KEY,
    prr_codigo            text DEFAULT '',
    prr_descripcion       text DEFAULT '',
    prr_stock             numeric(14,2) DEFAULT 0,
    prr_stockminimo       numeric(14,2) DEFAULT 0,
    prr_compra            numeric(18,2) DEFAULT 0,
    prr_venta1            numeric(18,2) DEFAULT 0,
    prr_venta2            numeric(18,2) DEFAULT 0,
    prr_venta3            numeric(18,2) DEFAULT 0,
    prr_descuento         numeric(8,2) DEFAULT 0,
    prr_serie_compatible  text DEFAULT '',
    prr_codigo_original   text DEFAULT '',
    prr_tipo_vehiculo     text DEFAULT '',
    prr_ubicacion         integer DEFAULT 0,
    prr_localizacion      integer DEFAULT 0,
    prr_categoria         integer DEFAULT 0,
    prr_fila              integer DEFAULT 0,
    prr_proveedor         integer DEFAULT 0,
    prr_tipo              integer DEFAULT 0,
    prr_estado            integer DEFAULT 0,
    prr_servicio          integer DEFAULT 0,
    prr_cuadra            integer DEFAULT 0,
    prr_observacion       text DEFAULT '',
    prr_fechaingreso      text DEFAULT '',
    prr_usuario           integer DEFAULT 0,
    prr_maquina           text DEFAULT '',
    prr_fechamodificado   text DEFAULT '',
    prr_usuariomodificado integer DEFAULT 0,
    prr_maquinamodificado text DEFAULT '',
    prr_motivoeliminacion text DEFAULT '',
    prr_borrado           integer DEFAULT 0
);
CREATE INDEX productos_repuesto_codigo_idx ON productos_repuesto (prr_codigo);

-- Stock de cada repuesto por ubicación (2 usados, 3 nuevos, 4 Capiatá)
CREATE TABLE movimiento_stock (
    ms_id          serial PRIMARY KEY,
    ms_codproducto text DEFAULT '',
    ms_idpro       integer DEFAULT 0,
    ms_cantidad    double precision DEFAULT 0,
    ms_ubicacion   integer DEFAULT 0,
    ms_borrado     integer DEFAULT 0
);
CREATE INDEX movimiento_stock_producto_idx ON movimiento_stock (ms_idpro, ms_ubicacion);
CREATE INDEX movimiento_stock_codigo_idx ON movimiento_stock (ms_codproducto);

CREATE TABLE repuesto_sobrante (
    rs_id            serial PRIMARY KEY,
    rs_cod_pro       text DEFAULT '',
    rs_cantidad      numeric(14,2) DEFAULT 0,
    rs_stock_sistema numeric(14,2) DEFAULT 0,
    rs_usuario       integer DEFAULT 0,
    rs_tipo          integer DEFAULT 0,
    rs_fecha         timestamp DEFAULT now(),
    rs_borrado       integer DEFAULT 0
);

-- Repuestos dados de baja por desguace, con su costo
CREATE TABLE desguace_repuesto (
    dr_id          serial PRIMARY KEY,
    dr_idpro       integer DEFAULT 0,
    dr_codproducto text DEFAULT '',
    dr_cantidad    numeric(14,2) DEFAULT 0,
    dr_costo       numeric(18,2) DEFAULT 0,
    dr_total       numeric(18,2) DEFAULT 0,
    dr_ubicacion   integer DEFAULT 0,
    dr_motivo      text DEFAULT '',
    dr_usuario     integer DEFAULT 0,
    dr_fecha       text DEFAULT '',
    dr_maquina     text DEFAULT '',
    dr_borrado     integer DEFAULT 0
);

-- Repuestos vendidos a las sucursales de Capiatá (base remota)
CREATE TABLE pedidoscapiata_detalle (
    prr_cod         serial PRIMARY KEY,
    prr_codigo      text DEFAULT '',
    prr_descripcion text DEFAULT '',
    prr_stock       numeric(14,2) DEFAULT 0,
    prr_stockminimo numeric(14,2) DEFAULT 0,
    prr_compra      numeric(18,2) DEFAULT 0,
    prr_venta1      numeric(18,2) DEFAULT 0,
    prr_venta2      numeric(18,2) DEFAULT 0,
    prr_venta3      numeric(18,2) DEFAULT 0,
    prr_usuario     integer DEFAULT 0,
    prr_maquina     text DEFAULT '',
    prr_estado      integer DEFAULT 0,
    prr_proveedor   integer DEFAULT 0,
    prr_observacion text DEFAULT '',
    prr_tipo        integer DEFAULT 0,
    prr_idventa     integer DEFAULT 0,
    prr_fecha       timestamp DEFAULT now(),
    prr_borrado     integer DEFAULT 0
);

-- Compras de repuestos

CREATE TABLE proveedor_respuesto (
    prr_id        serial PRIMARY KEY,
    prr_nombre    text DEFAULT '',
    prr_ruc       text DEFAULT '',
    prr_telefono  text DEFAULT '',
    prr_direccion text DEFAULT '',
    prr_borrado   integer DEFAULT 0
);

CREATE TABLE pedidorepuesto (
    prp_id               serial PRIMARY KEY,
    prp_proveedorid      integer DEFAULT 0,
    prp_productoid       integer DEFAULT 0,
    prp_observacion      text DEFAULT '',
    prp_usuario          integer DEFAULT 0,
    prp_fecha            text DEFAULT '',
    prp_maquina          text DEFAULT '',
    prp_nro_pre          text DEFAULT '',
    prp_pendiente_carga  integer DEFAULT 0,
    prp_total            numeric(18,2) DEFAULT 0,
    prp_factura          text DEFAULT '',
    prp_total_exenta     numeric(18,2) DEFAULT 0,
    prp_subtotal5        numeric(18,2) DEFAULT 0,
    prp_subtotal10       numeric(18,2) DEFAULT 0,
    prp_total_subtotales numeric(18,2) DEFAULT 0,
    prp_timbrado         text DEFAULT '',
    prp_idgasto          integer DEFAULT 0,
    prp_ciguena          integer DEFAULT 0,
    prp_recepcionado     integer DEFAULT 0,
    prp_borrado          integer DEFAULT 0
);

CREATE TABLE pedidorepuesto_detalle (
    prd_id                   serial PRIMARY KEY,
    prd_pedidorepuestoid     integer DEFAULT 0,
    prd_productos_repuestoid integer DEFAULT 0,
    prd_cantidad             numeric(14,2) DEFAULT 0,
    prd_precio               numeric(18,2) DEFAULT 0,
    prd_total                numeric(18,2) DEFAULT 0,
    prd_estado               integer DEFAULT 0,
    prd_condicioncompra      integer DEFAULT 0,
    prd_subtotal_exenta      numeric(18,2) DEFAULT 0,
    prd_subtotal5            numeric(18,2) DEFAULT 0,
    prd_subtotal10           numeric(18,2) DEFAULT 0,
    prd_totalsub_total       numeric(18,2) DEFAULT 0,
    prd_entrega              numeric(18,2) DEFAULT 0,
    prd_cantrecibida         numeric(14,2) DEFAULT 0,
    prd_liquidado            integer DEFAULT 0,
    prd_gasto                integer DEFAULT 0,
    prd_borrado              integer DEFAULT 0
);
CREATE INDEX pedidorepuesto_detalle_pedido_idx ON pedidorepuesto_detalle (prd_pedidorepuestoid);

CREATE TABLE pago_pedidorepuesto (
    ppr_id       serial PRIMARY KEY,
    ppr_monto    numeric(18,2) DEFAULT 0,
    ppr_cantidad numeric(14,2) DEFAULT 0,
    ppr_usuario  integer DEFAULT 0,
    ppr_fecha    text DEFAULT '',
    ppr_maquina  text DEFAULT '',
    ppr_borrado  integer DEFAULT 0
);

CREATE TABLE pago_pedidorepuestodetalle (
    ppd_id            serial PRIMARY KEY,
    ppd_pago          integer DEFAULT 0,
    ppd_pedidodetalle integer DEFAULT 0
);

-- Pedidos del taller KM 10

CREATE TABLE area_tallerkm10 (
    at_id_taller serial PRIMARY KEY,
    at_nombre    text DEFAULT '',
    at_borrado   integer DEFAULT 0
);

CREATE TABLE pedidos_km10 (
    pd_id            serial PRIMARY KEY,
    pd_observacion   text DEFAULT '',
    pd_idarea        integer DEFAULT 0,
    pd_usuario       integer DEFAULT 0,
    pd_cantidadtotal numeric(14,2) DEFAULT 0,
    pd_maquina       text DEFAULT '',
    pd_fecha         text DEFAULT '',
    pd_estado        integer DEFAULT 0,
    pd_idvendedor    integer DEFAULT 0,
    pd_empresa       integer DEFAULT 0,
    pd_borrado       integer DEFAULT 0
);

CREATE TABLE pedidos_km10_detalle (
    kd_id       serial PRIMARY KEY,
    kd_idcab    integer DEFAULT 0,
    kd_codpro   text DEFAULT '',
    kd_idpro    integer DEFAULT 0,
    kd_cantidad numeric(14,2) DEFAULT 0,
    kd_chasis   text DEFAULT '',
    kd_borrado  integer DEFAULT 0
);

-- Encargado del depósito del taller: carga pedidos y la cantidad recibida, sin recibir ni vender
INSERT INTO usuario (us_nro, us_login, us_nombre) VALUES (17, 'deposito', 'ENCARGADO DEPOSITO KM 10');

-- Ventas de repuestos

CREATE TABLE ventarepuesto_cab (
    ver_codigo               integer PRIMARY KEY DEFAULT proximo_codigo('ventarepuesto_cab', 'ver_codigo'),
    ver_cedula               text DEFAULT '',
    ver_fecha                text DEFAULT '',
    ver_moneda               integer DEFAULT 1,
    ver_monedadetalle        text DEFAULT '',
    ver_chasis               text DEFAULT '',
    ver_chasisdetalle        text DEFAULT '',
    ver_idapodo              integer DEFAULT 0,
    ver_items                numeric(14,2) DEFAULT 0,
    ver_kmactualmotor        text DEFAULT '',
    ver_kmactualcaja         text DEFAULT '',
    ver_kmactualdiferencial  text DEFAULT '',
    ver_kmproximomotor       text DEFAULT '',
    ver_kmproximocaja        text DEFAULT '',
    ver_kmproximodiferencial text DEFAULT '',
    ver_estado               integer DEFAULT 1,
    ver_usuario              integer DEFAULT 0,
    ver_pc                   text DEFAULT '',
    ver_empresa              integer DEFAULT 0,
    ver_total                numeric(18,2) DEFAULT 0,
    ver_compra               numeric(18,2) DEFAULT 0,
    ver_comision             numeric(18,2) DEFAULT 0,
    ver_tipo                 integer DEFAULT 0,
    ver_observacion          text DEFAULT '',
    ver_empleado             text DEFAULT '',
    ver_comisionempleado     integer DEFAULT 0,
    ver_reclamo              integer DEFAULT 0,
    ver_grupo                integer DEFAULT 0,
    ver_ubicacion            integer DEFAULT 0,
    ver_ticket               integer DEFAULT 0,
    ver_formapago            integer DEFAULT 0,
    ver_comprobante          text DEFAULT '',
    ver_idpedido             integer DEFAULT 0,
    ver_factura              text DEFAULT '',
    ver_facturado            integer DEFAULT 0,
    ver_confirmado           integer DEFAULT 0,
    ver_pagadocredito        integer DEFAULT 0,
    ver_pendientecontado     integer DEFAULT 0,
    ver_usuarioborrado       integer DEFAULT 0,
    ver_pcborrado            text DEFAULT '',
    ver_fechasctborrado      text DEFAULT '',
    ver_motivoborrado        text DEFAULT '',
    ver_borrado              integer DEFAULT 0
);

CREATE TABLE ventarepuesto_det (
    vrd_codigo     integer PRIMARY KEY DEFAULT proximo_codigo('ventarepuesto_det', 'vrd_codigo'),
    vrd_venta      integer DEFAULT 0,
    vrd_codigopro  text DEFAULT '',
    vrd_detallepro text DEFAULT '',
    vrd_cantidad   numeric(14,2) DEFAULT 0,
    vrd_precio     numeric(18,2) DEFAULT 0,
    vrd_moneda     text DEFAULT '',
    vrd_monto      numeric(18,2) DEFAULT 0,
    vrd_compra     numeric(18,2) DEFAULT 0,
    vrd_chasis     text DEFAULT '',
    vrd_id_pro     integer DEFAULT 0,
    vrd_montodesc  numeric(18,2) DEFAULT 0,
    vrd_descuento  numeric(8,2) DEFAULT 0,
    vrd_borrado    integer DEFAULT 0
);
CREATE INDEX ventarepuesto_det_venta_idx ON ventarepuesto_det (vrd_venta);

-- Pedidos de autorización de descuentos (dc_estado: 0 pendiente, 1 autorizado, 2 rechazado)
CREATE TABLE descuento_auto_cabecera (
    dc_id         serial PRIMARY KEY,
    dc_cedula     text DEFAULT '',
    dc_cliente    text DEFAULT '',
    dc_maquina    text DEFAULT '',
    dc_usuario    integer DEFAULT 0,
    dc_fecha      text DEFAULT '',
    dc_cantidad   integer DEFAULT 0,
    dc_estado     integer DEFAULT 0,
    dc_autorizador integer DEFAULT 0,
    dc_borrado    integer DEFAULT 0
);

CREATE TABLE descuento_autorizacion (
    da_id             serial PRIMARY KEY,
    da_id_cabecera    integer DEFAULT 0,
    da_codigoproducto text DEFAULT '',
    da_detalleprod    text DEFAULT '',
    da_cantidad       integer DEFAULT 0,
    da_precio         numeric(18,2) DEFAULT 0,
    da_monto          numeric(18,2) DEFAULT 0,
    da_montodesc      numeric(18,2) DEFAULT 0,
    da_descuento      numeric(8,2) DEFAULT 0
);

-- Precio que corresponde a cada cliente en la venta de repuestos (0 empresa, 1 minorista, 2 mayorista)
ALTER TABLE clientes ADD COLUMN cli_tipocliente integer DEFAULT 0;

-- Equipamientos

CREATE TABLE productos_equipamientos (
    peq_codigo      serial PRIMARY KEY,
    peq_descripcion text DEFAULT '',
    peq_stock       numeric(14,2) DEFAULT 0,
    peq_compra      numeric(18,2) DEFAULT 0,
    peq_venta       numeric(18,2) DEFAULT 0,
    peq_moneda      integer DEFAULT 1,
    peq_borrado     integer DEFAULT 0
);

CREATE TABLE venta_equipamientos_cab (
    vec_codigo         serial PRIMARY KEY,
    vec_fecha          text DEFAULT '',
    vec_cliente        integer DEFAULT 0,
    vec_chasis         text DEFAULT '',
    vec_chasisdetalle  text DEFAULT '',
    vec_tipo           integer DEFAULT 0,
    vec_moneda         integer DEFAULT 1,
    vec_total          numeric(18,2) DEFAULT 0,
    vec_compra         numeric(18,2) DEFAULT 0,
    vec_factura        text DEFAULT '',
    vec_empleado       text DEFAULT '',
    vec_usuario        integer DEFAULT 0,
    vec_pc             text DEFAULT '',
    vec_pagadocredito  integer DEFAULT 0,
    vec_usuarioborrado integer DEFAULT 0,
    vec_pcborrado      text DEFAULT '',
    vec_fechasctborrado text DEFAULT '',
    vec_motivoborrado  text DEFAULT '',
    vec_borrado        integer DEFAULT 0
);

CREATE TABLE venta_equipamientos_det (
    ved_codigo       serial PRIMARY KEY,
    ved_venta        integer DEFAULT 0,
    ved_equipamiento integer DEFAULT 0,
    ved_descripcion  text DEFAULT '',
    ved_cantidad     numeric(14,2) DEFAULT 0,
    ved_precio       numeric(18,2) DEFAULT 0,
    ved_monto        numeric(18,2) DEFAULT 0,
    ved_compra       numeric(18,2) DEFAULT 0,
    ved_borrado      integer DEFAULT 0
);
CREATE INDEX venta_equipamientos_det_venta_idx ON venta_equipamientos_det (ved_venta);

-- Factura electrónica (DNIT / SET)

CREATE TABLE cliente_dnit (
    codigo                   serial PRIMARY KEY,
    naturaleza_receptor      integer DEFAULT 1,
    tipo_operacion           integer DEFAULT 1,
    codigo_pais              text DEFAULT 'PRY',
    descripcion_pais         text DEFAULT 'Paraguay',
    nombre_receptor          text DEFAULT '',
    tipo_contribuyente       integer DEFAULT 1,
    ruc                      text DEFAULT '',
    dv                       integer DEFAULT 0,
    direccion                text DEFAULT '',
    nro_casa                 integer DEFAULT 0,
    telefono                 text DEFAULT '',
    email                    text DEFAULT '',
    codigo_departamento      integer DEFAULT 0,
    codigo_distrito          integer DEFAULT 0,
    codigo_ciudad            integer DEFAULT 0,
    descripcion_departamento text DEFAULT '',
    descripcion_distrito     text DEFAULT '',
    descripcion_ciudad       text DEFAULT '',
    tipo_documento           integer DEFAULT 1,
    descripcion_tipo_doc     text DEFAULT '',
    fecha_consulta_estado    text DEFAULT '',
    estado                   text DEFAULT ''
);

CREATE SCHEMA set;

CREATE TABLE set.xml_de (
    id                          serial PRIMARY KEY,
    nroventa                    integer DEFAULT 0,
    nrorecibo                   integer DEFAULT 0,
    nrofactlibre                integer DEFAULT 0,
    fechaemision                timestamp,
    codigoseguridad             text,
    idtimbrado                  integer DEFAULT 0,
    timbrado_tipode             integer DEFAULT 0,
    timbrado_tipodde            text,
    timbrado_numero             text,
    timbrado_establecimiento    text,
    timbrado_puntoexpedicion    text,
    timbrado_numerodocumento    text,
    timbrado_fechainicio        date,
    id_tipotransaccion          integer DEFAULT 0,
    detalle_tipotransaccion     text,
    id_tipoimpuesto             integer DEFAULT 0,
    detalle_tipoimpuesto        text,
    moneda_codigo               text,
    moneda_detalle              text,
    moneda_id                   integer DEFAULT 0,
    cotizacion                  numeric(18,4) DEFAULT 0,
    empresa_ruc                 text,
    empresa_dv                  integer DEFAULT 0,
    empresa_tipo                integer DEFAULT 0,
    empresa_tiporegimen         integer DEFAULT 0,
    empresa_nombre              text,
    empresa_direccion           text,
    empresa_numcasa             integer DEFAULT 0,
    empresa_nombrefantasia      text,
    empresa_direccion1          text,
    empresa_direccion2          text,
    empresa_departamentoid      integer DEFAULT 0,
    empresa_departamento_descri text,
    empresa_distritoid          integer DEFAULT 0,
    empresa_distrito_descri     text,
    empresa_ciudadid            integer DEFAULT 0,
    empresa_ciudad_descri       text,
    empresa_telefono            text,
    empresa_email               text,
    empresa_sucursal            text,
    cliente_id                  integer,
    indicador_presencia         integer DEFAULT 0,
    indicador_presencia_descri  text,
    condicionid                 integer DEFAULT 0,
    condicion                   text,
    cantidad_cuota              integer DEFAULT 0,
    total_entrega               numeric(18,2) DEFAULT 0,
    subtotal_exenta             numeric(18,2) DEFAULT 0,
    subtotal_iva5               numeric(18,2) DEFAULT 0,
    subtotal_iva10              numeric(18,2) DEFAULT 0,
    total_iva5                  numeric(18,2) DEFAULT 0,
    total_iva10                 numeric(18,2) DEFAULT 0,
    total_gravada5              numeric(18,2) DEFAULT 0,
    total_gravada10             numeric(18,2) DEFAULT 0,
    total                       numeric(18,2) DEFAULT 0,
    fecha_creacion              timestamp DEFAULT now(),
    usuario_creacion            integer DEFAULT 0,
    fecha_modificacion          timestamp,
    usuario_modificacion        integer DEFAULT 0,
    activo                      boolean DEFAULT true
);

CREATE TABLE set.xml_de_actividad_economica (
    id                     serial PRIMARY KEY,
    xml_de_id              integer NOT NULL,
    actividad_economica_id integer DEFAULT 0,
    codigo                 text,
    descripcion            text
);

CREATE TABLE set.xml_de_forma_pago (
    id                  serial PRIMARY KEY,
    xml_de_id           integer NOT NULL,
    tipopagoid          integer DEFAULT 1,
    tipopagodescripcion text,
    monto               numeric(18,2) DEFAULT 0,
    moneda              integer DEFAULT 1,
    codigomoneda        text,
    moneda_descripcion  text,
    cotizacion          numeric(18,4) DEFAULT 0,
    fecha_creacion      timestamp DEFAULT now()
);

CREATE TABLE set.xml_de_cuotas (
    id                 serial PRIMARY KEY,
    xml_de_id          integer NOT NULL,
    numero_cuota       integer DEFAULT 1,
    codigomoneda       text,
    moneda_descripcion text,
    monto              numeric(18,2) DEFAULT 0,
    vencimiento        date,
    fecha_creacion     timestamp DEFAULT now()
);

CREATE TABLE set.xml_de_items (
    id                            serial PRIMARY KEY,
    xml_de_id                     integer NOT NULL,
    codigoproducto                text,
    descripcion                   text,
    codigo_unidad_medida          integer DEFAULT 77,
    unidad_medida                 text,
    cantidad                      numeric(14,2) DEFAULT 0,
    precio_unitario               numeric(18,2) DEFAULT 0,
    precio_unitario_cotizacion    numeric(18,2) DEFAULT 0,
    precio_total                  numeric(18,2) DEFAULT 0,
    id_tipoimpuesto               integer DEFAULT 1,
    descripcion_tipoimpuesto      text,
    proporcion_iva                numeric(8,2) DEFAULT 0,
    tasa_impuesto                 numeric(8,2) DEFAULT 0,
    gravada_iva                   numeric(18,2) DEFAULT 0,
    liquidacion_iva               numeric(18,2) DEFAULT 0,
    vehiculo                      integer DEFAULT 0,
    codigo_tipoventavehiculo      integer,
    descripcion_tipoventavehiculo text,
    chasis                        text,
    color                         text,
    codigo_tipocombustible        integer,
    descripcion_tipocombustible   text,
    ano                           integer,
    fecha_creacion                timestamp DEFAULT now()
);

CREATE TABLE set.xml_de_notacredito (
    id                                  serial PRIMARY KEY,
    xml_de_id                           integer NOT NULL,
    tipo_documento                      integer DEFAULT 0,
    tipo_documento_descripcion          text,
    cdc_asociado                        text,
    numero_timbrado                     text,
    establecimiento                     text,
    punto_expedicion                    text,
    numero_documento                    text,
    tipo_documento_asociado             integer DEFAULT 0,
    tipo_documento_asociado_descripcion text,
    fecha_emision                       text,
    codigo_motivoemision                integer DEFAULT 0,
    descripcion_motivoemision           text
);

-- Facturas emitidas (fac_estado: 0 pendiente de envío, 3 rechazada)
CREATE TABLE set.facturas (
    fac_id            serial PRIMARY KEY,
    fac_xmlid         integer DEFAULT 0,
    fac_venta         integer DEFAULT 0,
    fac_recibo        integer DEFAULT 0,
    fac_mantenimiento integer DEFAULT 0,
    fac_estado        integer DEFAULT 0,
    fac_cdc           text,
    fac_xml           text DEFAULT '',
    fac_fecha         timestamp DEFAULT now()
);

CREATE TABLE set.facturas_estados (
    fes_id      serial PRIMARY KEY,
    fes_cdc     text DEFAULT '',
    fes_codigo  text DEFAULT '',
    fes_detalle text DEFAULT '',
    fes_fecha   timestamp DEFAULT now()
);

-- Vistas

-- Detalle de los pedidos de compra de repuestos
CREATE VIEW listado_pedidorepuesto AS
SELECT c.prp_id                        AS nropedido,
       c.prp_proveedorid,
       c.prp_productoid,
       COALESCE(trim(pv.prr_nombre), '') AS proveedor,
       COALESCE(trim(p.pro_codori), '')  AS vehiculo,
       c.prp_observacion                 AS observacion,
       c.prp_fecha                       AS fecha,
       c.prp_nro_pre,
       d.prd_id,
       d.prd_productos_repuestoid,
       r.prr_codigo,
       r.prr_descripcion                 AS pedidorepuesto,
       d.prd_cantidad                    AS cantidad,
       d.prd_precio                      AS monto,
       d.prd_total                       AS total
  FROM pedidorepuesto c
  JOIN pedidorepuesto_detalle d ON d.prd_pedidorepuestoid = c.prp_id AND d.prd_borrado = 0
  LEFT JOIN productos_repuesto r ON r.prr_cod = d.prd_productos_repuestoid
  LEFT JOIN proveedor_respuesto pv ON pv.prr_id = c.prp_proveedorid
  LEFT JOIN productos p ON p.pro_cod = c.prp_productoid
 WHERE c.prp_borrado = 0;

-- Cobros a clientes por forma de pago
CREATE VIEW vista_pagos_detalle AS
SELECT pg.pven_nro,
       pg.pven_fecha,
       pg.pven_cliente,
       COALESCE(cl.cli_nombre, '') AS cli_nombre,
       pg.pven_monto               AS monto,
       pg.pven_moneda              AS moneda,
       CASE pg.pven_formapago
            WHEN 1 THEN 'Efectivo'
            WHEN 2 THEN 'Cheque'
            WHEN 3 THEN 'Tarjeta de crédito'
            WHEN 4 THEN 'Tarjeta de débito'
            WHEN 5 THEN 'Transferencia'
            ELSE 'Otro'
       END AS tipo_pago,
       CASE pg.pven_operacion
            WHEN 7 THEN 'SEÑA'
            WHEN 14 THEN 'EQUIPAMIENTOS'
            WHEN 15 THEN 'REPUESTOS'
            ELSE 'CUOTA'
       END AS tipo
  FROM pagoventa pg
  LEFT JOIN LATERAL (SELECT c.cli_nombre FROM clientes c
                      WHERE trim(c.cli_cedula) = trim(pg.pven_cliente)
                      ORDER BY c.cli_cod LIMIT 1) cl ON true
 WHERE pg.pven_borrado = 0;

-- Cuentas bancarias para el flujo de caja
CREATE VIEW flujo_caja_banco AS
SELECT b.ban_nro         AS c_id,
       b.ban_nrocuenta   AS c_nro_cuenta,
       b.ban_descripcion AS c_descripcion
  FROM banco b
 WHERE b.ban_borrado = 0;

-- Movimientos en guaraníes de cada cuenta bancaria con su saldo acumulado (fcc_monto)
CREATE VIEW flujo_caja_cuenta AS
WITH movimientos AS (
    SELECT g.g_codbanco AS cuenta, g.g_fecha AS fecha, -g.g_monto AS importe, 1 AS origen, g.g_nro AS codigo
      FROM gasto g
     WHERE g.g_borrado = 0 AND g.g_codbanco > 0 AND g.g_moneda = 1
    UNION ALL
    SELECT s.sen_bancoid, substring(s.sen_fecha from 1 for 10), s.sen_monto, 2, s.sen_id
      FROM senadetalle s
     WHERE s.sen_borrado = 0 AND s.sen_caja = 0 AND s.sen_bancoid > 0 AND s.sen_moneda = 1
    UNION ALL
    SELECT pg.pven_banco, pg.pven_fecha, pg.pven_monto, 3, pg.pven_nro
      FROM pagoventa pg
     WHERE pg.pven_borrado = 0 AND pg.pven_formapago <> 1 AND pg.pven_banco > 0 AND pg.pven_moneda = 1
)
SELECT row_number() OVER (ORDER BY texto_a_fecha(m.fecha), m.origen, m.codigo) AS fcc_id,
       m.cuenta  AS fcc_cuenta,
       m.fecha   AS fcc_fecha,
       m.importe AS fcc_importe,
       sum(m.importe) OVER (PARTITION BY m.cuenta
                            ORDER BY texto_a_fecha(m.fecha), m.origen, m.codigo) AS fcc_monto
  FROM movimientos m;

-- Nombre con que la venta de repuestos consulta los productos de servicio
CREATE VIEW insertproducto AS
SELECT * FROM productos_repuesto;

-- Formas de pago de una venta para la factura electrónica
CREATE VIEW set.formapagoxml AS
SELECT pg.pven_venta      AS presupuesta_venta,
       pg.pven_formapago  AS tipopagoid,
       CASE pg.pven_formapago
            WHEN 1 THEN 'Efectivo'
            WHEN 2 THEN 'Cheque'
            WHEN 3 THEN 'Tarjeta de crédito'
            WHEN 4 THEN 'Tarjeta de débito'
            WHEN 5 THEN 'Transferencia'
            ELSE 'Otro'
       END AS tipopagodescripcion,
       pg.pven_monto      AS monto,
       pg.pven_moneda     AS moneda,
       COALESCE(m.simbolo, 'PYG')         AS codigomoneda,
       COALESCE(m.descripcion, 'Guarani') AS moneda_descripcion,
       pg.pven_tarjeta    AS denominacion_tarjeta,
       CASE pg.pven_tarjeta
            WHEN 0 THEN ''
            WHEN 1 THEN 'Visa'
            WHEN 2 THEN 'Mastercard'
            WHEN 3 THEN 'American Express'
            WHEN 4 THEN 'Maestro'
            WHEN 5 THEN 'Panal'
            WHEN 6 THEN 'Cabal'
            ELSE 'Otro'
       END AS descripcion_denominaciontarjeta,
       CASE WHEN pg.pven_formapago IN (3, 4) THEN 1 ELSE 0 END AS formaprocesamientotarjeta,
       pg.pven_nrocheque  AS nrocheque,
       COALESCE(b.ban_descripcion, '') AS banco_cheque
  FROM pagoventa pg
  LEFT JOIN moneda m ON m.nro = pg.pven_moneda
  LEFT JOIN banco b ON b.ban_nro = pg.pven_banco
 WHERE pg.pven_borrado = 0 AND pg.pven_venta > 0;

-- Vehículo como ítem de la factura electrónica
CREATE VIEW set.itemsxml AS
SELECT trim(p.pro_codori) AS codigoproducto,
       trim(COALESCE(ma.mar_descripcion, '') || ' ' || COALESCE(mo.mo_descripcion, '')) AS descripcion,
       77                           AS codigo_unidad_medida,
       'UNI'::text                  AS unidad_medida,
       1::numeric                   AS cantidad,
       COALESCE(vd.det_precio, 0)   AS precio_unitario,
       COALESCE(vd.det_precio, 0)   AS precio_total,
       1                            AS id_tipoimpuesto,
       'IVA'::text                  AS descripcion_tipoimpuesto,
       100::numeric                 AS proporcion_iva,
       10::numeric                  AS tasa_impuesto,
       round(COALESCE(vd.det_precio, 0) / 1.1, 2)                            AS gravada_iva,
       COALESCE(vd.det_precio, 0) - round(COALESCE(vd.det_precio, 0) / 1.1, 2) AS liquidacion_iva,
       1                            AS vehiculo,
       trim(p.pro_codori)           AS chasis,
       trim(COALESCE(co.co_descripcion, ''))   AS color,
       COALESCE(NULLIF(trim(an.anfa_descripcion), ''), '0') AS ano,
       COALESCE(v.ve_estado, '')    AS estado
  FROM productos p
  LEFT JOIN vehiculo v ON v.ve_nrochasis = p.pro_codori
  LEFT JOIN marca ma ON ma.mar_cod = v.ve_marca
  LEFT JOIN modelo mo ON mo.mo_cod = v.ve_modelo
  LEFT JOIN color co ON co.co_cod = v.ve_color
  LEFT JOIN anfabricacion an ON an.anfa_cod = v.ve_anfabricacion
  LEFT JOIN (SELECT DISTINCT ON (d.det_codprod) d.det_codprod, d.det_precio
               FROM ventadet d
               JOIN ventacab c ON c.ven_nro = d.det_nro AND c.ven_borrado = 0
              ORDER BY d.det_codprod, c.ven_nro DESC) vd ON vd.det_codprod = p.pro_codori
 WHERE p.pro_borrado = 0;

-- Cuotas de una venta a crédito para la factura electrónica
CREATE VIEW set.cuotaxml AS
SELECT c.vcta_numventa                     AS venta,
       c.vcta_numcuota                     AS numero_cuota,
       COALESCE(m.simbolo, 'PYG')          AS codigomoneda,
       COALESCE(m.descripcion, 'Guarani')  AS moneda_descripcion,
       c.vcta_totcuota                     AS monto,
       texto_a_fecha(c.vcta_fechavenci)    AS vencimiento
  FROM vencuota c
  JOIN ventacre v ON v.venc_nro = c.vcta_nrocredito
  LEFT JOIN moneda m ON m.nro = v.venc_moneda
 WHERE c.vcta_borrado = 0;

-- Datos iniciales

INSERT INTO usuario (us_nro, us_login, us_nombre, us_estadogerente, us_rol) VALUES
    (1,    'admin',      'ADMINISTRADOR',          1, 2),
    (2,    'gerencia',   'GERENCIA GENERAL',       0, 1),
    (5,    'cajero',     'CAJERO PRINCIPAL',       0, 0),
    (12,   'repuestos',  'ENCARGADO DE REPUESTOS', 0, 0),
    (23,   'ventas',     'ENCARGADO DE VENTAS',    0, 0),
    (1989, 'sistemas',   'SISTEMAS',               1, 2);

-- Clave inicial de los usuarios cargados; se cambia con
-- UPDATE usuario SET us_clave = crypt('nueva', gen_salt('bf')) WHERE us_login = '...'
UPDATE usuario SET us_clave = crypt('1234', gen_salt('bf'));

INSERT INTO parametro (par_codigo, messa, telefono) VALUES
    (1, 'GRACIAS POR SU PREFERENCIA', '');

INSERT INTO empresa (emp_cod, emp_empresa, emp_propietario, emp_cedula, emp_rucpropietario) VALUES
    (1, 'AUTOMOTORES Y REPUESTOS', 'PROPIETARIO', '3174238', '3174238-6');

INSERT INTO deposito (dep_nro, dep_descripcion) VALUES
    (1, 'DEPOSITO CENTRAL');

INSERT INTO empleado (emp_nro, emp_nombre, emp_apelli) VALUES
    (1, 'VENDEDOR', 'GENERAL');

INSERT INTO moneda (nro, descripcion, simbolo, docom, doven, fecha) VALUES
    (1, 'GUARANIES', 'PYG', 1, 1, to_char(current_date, 'dd/MM/yyyy'));
INSERT INTO moneda (nro, descripcion, simbolo, docom, doven, recom, reven, pecom, peven, eucom, euven, fecha) VALUES
    (2, 'DOLARES', 'USD', 7300, 7400, 1300, 1400, 6, 8, 7900, 8100, to_char(current_date, 'dd/MM/yyyy'));

INSERT INTO cotizacion (cot_fecha, cot_dolarcompra, cot_dolarventa, cot_realcompra, cot_realventa,
                        cot_pesocompra, cot_pesoventa, cot_eurocompra, cot_euroventa) VALUES
    (to_char(current_date, 'dd/MM/yyyy'), 7300, 7400, 1300, 1400, 6, 8, 7900, 8100);

INSERT INTO banco (ban_nro, ban_descripcion) VALUES
    (1, 'BANCO NACIONAL DE FOMENTO'),
    (2, 'BANCO CONTINENTAL'),
    (3, 'BANCO ITAU'),
    (4, 'BANCO ATLAS');

INSERT INTO clientes (cli_cod, cli_cedula, cli_nombre, cli_apelli, cli_ruc, cli_dv, cli_contribuyente, cli_empresa) VALUES
    (1663, '3174238', 'AUTOMOTORES Y REPUESTOS', '', '3174238', 6, 1, 'EMPRESA');

INSERT INTO apodo (ap_id, ap_descripcion) VALUES
    (1,  'TALLER KM 10'),
    (8,  'CAPIATA CENTRO'),
    (11, 'HVN'),
    (22, 'CAPIATA RUTA'),
    (23, 'CAPIATA TALLER');

INSERT INTO tip_ingreso (ti_codigo, ti_descripcion) VALUES
    (1,  'VARIOS'),
    (4,  'SOBRANTE DE CAJA'),
    (6,  'LIQUIDACION DE EQUIPAMIENTOS'),
    (28, 'LIQUIDACION DE REPUESTOS'),
    (44, 'COBRO DE SEÑA EN CAJA CHICA'),
    (48, 'CAJA DE AHORRO'),
    (82, 'LIQUIDACION DE REPUESTOS HVN');

INSERT INTO tip_gasto (tg_codigo, tg_descripcion) VALUES
    (1,   'GASTOS OPERATIVOS'),
    (11,  'LIQUIDACION DE EQUIPAMIENTOS'),
    (16,  'DEVOLUCION DE SEÑA'),
    (28,  'LIQUIDACION DE REPUESTOS'),
    (30,  'FALTANTE DE CAJA'),
    (63,  'REPUESTOS PARA VEHICULOS EN STOCK'),
    (129, 'REPUESTOS HVN');

INSERT INTO ubicacion_repuesto (ubr_id, ubr_nombre) VALUES
    (2, 'KM 12 USADOS'),
    (3, 'KM 7 NUEVOS'),
    (4, 'CAPIATA');

INSERT INTO area_tallerkm10 (at_id_taller, at_nombre) VALUES
    (1, 'MECANICA'),
    (2, 'CHAPERIA'),
    (3, 'ELECTRICIDAD');

-- Las secuencias siguen después de los códigos cargados
DO $$
BEGIN
    PERFORM setval(pg_get_serial_sequence('clientes', 'cli_cod'), (SELECT max(cli_cod) FROM clientes));
    PERFORM setval(pg_get_serial_sequence('apodo', 'ap_id'), (SELECT max(ap_id) FROM apodo));
    PERFORM setval(pg_get_serial_sequence('tip_ingreso', 'ti_codigo'), (SELECT max(ti_codigo) FROM tip_ingreso));
    PERFORM setval(pg_get_serial_sequence('tip_gasto', 'tg_codigo'), (SELECT max(tg_codigo) FROM tip_gasto));
    PERFORM setval(pg_get_serial_sequence('ubicacion_repuesto', 'ubr_id'), (SELECT max(ubr_id) FROM ubicacion_repuesto));
    PERFORM setval(pg_get_serial_sequence('area_tallerkm10', 'at_id_taller'), (SELECT max(at_id_taller) FROM area_tallerkm10));
END
$$;

-- fin del esquema
