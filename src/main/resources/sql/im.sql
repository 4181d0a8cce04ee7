-- Import manager (com.zaldetor.im): source types and the standard metadata that file headers map to.

CREATE TABLE psx_im_metadata_defn_t (
	MD_ID VARCHAR2(20) PRIMARY KEY,
	DISPLAY_NAME VARCHAR2(100)
);

CREATE TABLE psx_im_col_defn_t (
	MAP_ID NUMBER(10),
	MD_ID VARCHAR2(20),
	DATATYPE VARCHAR2(20),
	PSX_PRECISION NUMBER(5),
	PSX_SCALE NUMBER(5),
	ISNULLABLE CHAR(1)
);

CREATE TABLE psx_im_col_map_t (
	MAP_ID NUMBER(10),
	MD_ID VARCHAR2(20),
	STANDARD VARCHAR2(100),
	VARIATION VARCHAR2(100)
);
