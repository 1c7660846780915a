CREATE TABLE usuario (us_nro integer PRIMARY KEY, us_login text UNIQUE, us_nombre text, us_estadogerente integer DEFAULT 0, us_rol integer DEFAULT 0, us_borrado integer DEFAULT 0);
INSERT INTO usuario VALUES (1,'admin','ADMIN',1,2,0),(5,'cajero','CAJERO',0,0,0);
CREATE TABLE fila_repuesto (fr_id serial PRIMARY KEY, fr_descripcion text, fr_borrado integer DEFAULT 0);
CREATE TABLE pan_control (pc_nombrepc text PRIMARY KEY, pc_deposito integer DEFAULT 1, pc_empresa integer DEFAULT 0, pc_feccobro integer DEFAULT 0, pc_boton1cobro integer DEFAULT 1, pc_boton2cobro integer DEFAULT 1, pc_implegalrecibo text DEFAULT 'PDF');
