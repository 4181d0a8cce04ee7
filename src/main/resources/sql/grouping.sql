-- Grouping (com.zaldetor.grouping): cluster profiles, their screen layout, the group tables of the
-- manual merge and the merged (target) records. The clustering engine creates and fills
-- grp_stats_<profile> and grp_op_res_<profile> for each profile it runs.

CREATE TABLE psx_gv_profiles_t (
	PROFILE_ID VARCHAR2(50) PRIMARY KEY,
	PROFILE_NAME VARCHAR2(100) NOT NULL,
	PROFILE_DESC VARCHAR2(250),
	ACTIVE VARCHAR2(1),
	CREATE_TS TIMESTAMP,
	CREATED_BY VARCHAR2(50),
	UPDATED_BY VARCHAR2(50),
	UPDATE_TS TIMESTAMP,
	CATEGORY VARCHAR2(50),
	CATEGORY_RESULT_TABLE VARCHAR2(100),
	STATUS VARCHAR2(50),
	STRENGTHS VARCHAR2(4000),
	EXP_DETAILS VARCHAR2(4000),
	IS_MPC VARCHAR2(1),
	IS_LPC VARCHAR2(1)
);
-- New profile ids come from PROF_ID_SEQUENCE, which the match-rule profiles share (matchingrules.sql).

CREATE TABLE psx_gv_user_profiles_t (
	USER_ID VARCHAR2(50),
	PROFILE_ID VARCHAR2(50),
	ASSIGNED_BY VARCHAR2(50),
	ASSIGNED_DT TIMESTAMP
);

-- Clustering progress of a profile: stage 1 "View Created" is written by createView, later stages
-- by the clustering engine.
CREATE TABLE psx_gv_cluster_status_t (
	PROFILE_ID VARCHAR2(50),
	STAGE VARCHAR2(100),
	ISFINAL VARCHAR2(1),
	INSERT_TS TIMESTAMP,
	STAGE_NO NUMBER(5),
	SL NUMBER(20)
);
CREATE SEQUENCE CLUSTER_STATUS_SEQ START WITH 1;

-- The queries of a profile's group screen (PROP_TYPE PRIMARY: the group's records, aliasing the
-- stats table as b and ending in a WHERE clause; SECONDARY: extra rows of a record, unique_id as
-- parameter 1). A new profile gets a copy of the _skel rows of its category, with <<STATS_TABLE>>
-- replaced by its grp_stats_<profile>.
CREATE TABLE psx_gv_master_props_cnf (
	PROFILE_ID VARCHAR2(50),
	PROFILE_NAME VARCHAR2(100),
	DEFAULT_SORT_COLUMN VARCHAR2(50),
	DEFAULT_SORT_ORDER VARCHAR2(10),
	REJECT_REC_COLOUR VARCHAR2(20),
	PROP_TYPE VARCHAR2(20),
	HEADER_NAME VARCHAR2(100),
	QUERY_NO NUMBER(5),
	QUERY VARCHAR2(4000),
	COLUMN_COUNT NUMBER(5),
	STATS_TABLE_NAME VARCHAR2(100)
);

CREATE TABLE psx_gv_master_props_cnf_skel (
	CATEGORY VARCHAR2(50),
	CATEGORY_RES_TABLE VARCHAR2(100),
	DEFAULT_SORT_COLUMN VARCHAR2(50),
	DEFAULT_SORT_ORDER VARCHAR2(10),
	REJECT_REC_COLOUR VARCHAR2(20),
	PROP_TYPE VARCHAR2(20),
	HEADER_NAME VARCHAR2(100),
	QUERY_NO NUMBER(5),
	QUERY VARCHAR2(4000),
	COLUMN_COUNT NUMBER(5)
);

-- The query of the GUI merge's master record (PRIMARY, QUERY_NO 1: group number as parameter 1).
CREATE TABLE psx_manual_merge_props_cnf (
	PROFILE_ID VARCHAR2(50),
	PROFILE_NAME VARCHAR2(100),
	DEFAULT_SORT_COLUMN VARCHAR2(50),
	DEFAULT_SORT_ORDER VARCHAR2(10),
	REJECT_REC_COLOUR VARCHAR2(20),
	PROP_TYPE VARCHAR2(20),
	HEADER_NAME VARCHAR2(100),
	QUERY_NO NUMBER(5),
	QUERY VARCHAR2(4000),
	COLUMN_COUNT NUMBER(5),
	STATS_TABLE_NAME VARCHAR2(100)
);

-- The columns of each query: the defaults per column (COLUMN_NAME is the column of the target
-- tables) and the layout per profile and query.
CREATE TABLE psx_gv_column_defn (
	COLUMN_ID NUMBER(10) PRIMARY KEY,
	COLUMN_NAME VARCHAR2(50),
	DISPLAY_NAME VARCHAR2(100),
	TOOL_TIP_TEXT VARCHAR2(250),
	WIDTH NUMBER(5),
	IS_SORTABLE VARCHAR2(5),
	VISIBILITY VARCHAR2(1)
);

CREATE TABLE psx_gv_column_mapping (
	PROFILE_ID VARCHAR2(50),
	PROP_TYPE VARCHAR2(20),
	QUERY_NO NUMBER(5),
	COLUMN_ID NUMBER(10),
	COLUMN_INDEX NUMBER(5),
	DISPLAY_NAME VARCHAR2(100),
	ROW_NO NUMBER(5),
	TOOL_TIP_TEXT VARCHAR2(250),
	WIDTH NUMBER(5),
	IS_SORTABLE VARCHAR2(5),
	VISIBILITY VARCHAR2(1),
	COLUMN_NAME VARCHAR2(50)
);

CREATE TABLE psx_gv_column_mapping_skel (
	CATEGORY VARCHAR2(50),
	PROP_TYPE VARCHAR2(20),
	QUERY_NO NUMBER(5),
	COLUMN_ID NUMBER(10),
	COLUMN_INDEX NUMBER(5),
	DISPLAY_NAME VARCHAR2(100),
	ROW_NO NUMBER(5),
	TOOL_TIP_TEXT VARCHAR2(250),
	WIDTH NUMBER(5),
	IS_SORTABLE VARCHAR2(5),
	VISIBILITY VARCHAR2(1),
	COLUMN_NAME VARCHAR2(50)
);

-- The profile whose groups are final for each category, and its result table.
CREATE TABLE group_final_process (
	CATEGORY VARCHAR2(50),
	PROFILE_ID VARCHAR2(50),
	RES_TABLE VARCHAR2(100)
);

-- The groups of the manual merge (grp_op_res_pid1, grp_stats_1) and of the manual split
-- (grp_stats_2); a profile's grp_stats_<profile> has the columns of grp_stats_1.
CREATE TABLE grp_op_res_pid1 (
	SL NUMBER(20),
	GRP_NO NUMBER(20)
);

CREATE TABLE grp_stats_1 (
	GRP_NO NUMBER(20),
	UNIQUE_ID NUMBER(20),
	SUBGROUP VARCHAR2(50),
	MATCH_STATUS VARCHAR2(1),
	VERIFIED_BY VARCHAR2(50),
	REVIEW VARCHAR2(1),
	REVIEW_COMMENT VARCHAR2(500),
	REVIEWED_BY VARCHAR2(50),
	IS_LOCKED VARCHAR2(1),
	LOCKED_BY VARCHAR2(50),
	SKIPPED_BY VARCHAR2(50),
	SKIPPED_BY_CHECKER VARCHAR2(50),
	GROUP_TYPE VARCHAR2(20),
	LATEST_ENTRY DATE,
	MPC_GRP_NO NUMBER(20)
);
CREATE TABLE grp_stats_2 AS SELECT * FROM grp_stats_1 WHERE 1=0;

-- The merged record of each group (UCID = group number), with its addresses.
CREATE TABLE psx_cust_dg_trg_t (
	UCID NUMBER(20),
	CUST_ID VARCHAR2(50),
	FEED_SYS_ID VARCHAR2(20),
	NAME VARCHAR2(200),
	MOTHER_NAME VARCHAR2(200),
	FATHER_NAME VARCHAR2(200),
	SPOUSE_NAME VARCHAR2(200),
	GENDER_FLAG VARCHAR2(10),
	DOB DATE,
	PAN VARCHAR2(20),
	PASSPORT_NO VARCHAR2(20),
	VOTERID VARCHAR2(20),
	DRIVING_LICN_NO VARCHAR2(20)
);

CREATE TABLE psx_cust_addr_trg_t (
	UCID NUMBER(20),
	ADDRESS VARCHAR2(500),
	CITY VARCHAR2(100),
	STATE VARCHAR2(100),
	COUNTRY VARCHAR2(100),
	PINCODE VARCHAR2(20),
	ADDRESS_TYPE_FLAG VARCHAR2(10)
);

-- The categories a profile is made for (CUSTOMER; MANUAL for the manual merge), and the layout a
-- CUSTOMER profile starts with: the group's records from its stats table.
INSERT INTO group_final_process (CATEGORY) VALUES ('CUSTOMER');
INSERT INTO group_final_process (CATEGORY) VALUES ('MANUAL');
INSERT INTO psx_gv_master_props_cnf_skel VALUES ('CUSTOMER', 'res_sm_customer_merge', 'UNIQUE_ID', 'asc', '#FF0000', 'PRIMARY', 'Customer', 1,
	'SELECT b.UNIQUE_ID, b.MATCH_STATUS, b.GRP_NO FROM <<STATS_TABLE>> b WHERE b.GRP_NO > 0', 3);
INSERT INTO psx_gv_column_defn VALUES (1, NULL, 'Record', 'Unique id of the record', 80, 'Y', 'Y');
INSERT INTO psx_gv_column_defn VALUES (2, NULL, 'Status', 'Match status', 60, 'Y', 'Y');
INSERT INTO psx_gv_column_defn VALUES (3, NULL, 'Group', 'Group number', 60, 'N', 'Y');
INSERT INTO psx_gv_column_mapping_skel VALUES ('CUSTOMER', 'PRIMARY', 1, 1, 0, NULL, 0, NULL, 0, NULL, NULL, 'UNIQUE_ID');
INSERT INTO psx_gv_column_mapping_skel VALUES ('CUSTOMER', 'PRIMARY', 1, 2, 1, NULL, 0, NULL, 0, NULL, NULL, 'MATCH_STATUS');
INSERT INTO psx_gv_column_mapping_skel VALUES ('CUSTOMER', 'PRIMARY', 1, 3, 2, NULL, 0, NULL, 0, NULL, NULL, 'GRP_NO');
