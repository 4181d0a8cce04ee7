-- Engine control (com.zaldetor.services, enginemonitor): the rows the engine's workers read.

CREATE TABLE workershutdown (
	SHUTDOWN NUMBER(1),
	TARGET_TYPE VARCHAR2(10)
);

CREATE TABLE engine_status (
	ORPSTATUS NUMBER(2),
	HASHSTATUS NUMBER(2),
	TARGET_TYPE VARCHAR2(10)
);
