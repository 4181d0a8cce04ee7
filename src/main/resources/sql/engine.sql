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

-- The engine services: the Ant build file and target that start each one, the pid@host of its
-- running process, its log file and its timing log. The paths point at the stand-in install in
-- stubs/engine, relative to the repository; an install points them at the engine's own files.
CREATE TABLE engineservice_m_t (
	SERVICENAME VARCHAR2(100),
	SERVICEDESCRIPTION VARCHAR2(255),
	SERVICECREATION DATE,
	ANTBUILDPATH VARCHAR2(500),
	ANTTRG VARCHAR2(100),
	DEFAULT_SER VARCHAR2(1),
	SERV_ACTIV VARCHAR2(1),
	SERVICE_ID VARCHAR2(20) PRIMARY KEY,
	PROCESS_ID VARCHAR2(100),
	LOGFILES VARCHAR2(500),
	PERFORMANCELOGFILE VARCHAR2(500)
);

INSERT INTO engineservice_m_t VALUES ('ActiveMQ', 'Message broker', SYSDATE, 'stubs/engine/build.xml', 'ActiveMQ', 'Y', 'Y', 'psx_s1', NULL, 'stubs/engine/logs/engine.log', NULL);
INSERT INTO engineservice_m_t VALUES ('BPM', 'Business process manager', SYSDATE, 'stubs/engine/build.xml', 'BPM', 'Y', 'Y', 'psx_s2', NULL, 'stubs/engine/logs/engine.log', NULL);
INSERT INTO engineservice_m_t VALUES ('ImportManager', 'Import manager', SYSDATE, 'stubs/engine/build.xml', 'ImportManager', 'Y', 'Y', 'psx_s3', NULL, 'stubs/engine/logs/engine.log', NULL);
INSERT INTO engineservice_m_t VALUES ('DataTransferPM', 'Data transfer for PrimeMatch', SYSDATE, 'stubs/engine/build.xml', 'DataTransferPM', 'Y', 'Y', 'psx_s4', NULL, 'stubs/engine/logs/engine.log', NULL);
INSERT INTO engineservice_m_t VALUES ('Hashing', 'Hashing', SYSDATE, 'stubs/engine/build.xml', 'Hashing', 'Y', 'Y', 'psx_s5', NULL, 'stubs/engine/logs/engine.log', NULL);
INSERT INTO engineservice_m_t VALUES ('SetMatch', 'Set match', SYSDATE, 'stubs/engine/build.xml', 'SetMatch', 'Y', 'Y', 'psx_s6', NULL, 'stubs/engine/logs/engine.log', NULL);
INSERT INTO engineservice_m_t VALUES ('PrimeMatch', 'PrimeMatch', SYSDATE, 'stubs/engine/build.xml', 'PrimeMatch', 'Y', 'Y', 'psx_s8', NULL, 'stubs/engine/logs/engine.log', 'stubs/engine/logs/performance.csv');
INSERT INTO engineservice_m_t VALUES ('Strength', 'Match strength', SYSDATE, 'stubs/engine/build.xml', 'Strength', 'Y', 'Y', 'psx_s9', NULL, 'stubs/engine/logs/engine.log', NULL);
INSERT INTO engineservice_m_t VALUES ('DataTransferSM', 'Data transfer for SetMatch', SYSDATE, 'stubs/engine/build.xml', 'DataTransferSM', 'Y', 'Y', 'psx_s10', NULL, 'stubs/engine/logs/engine.log', NULL);
INSERT INTO engineservice_m_t VALUES ('Grouping', 'Grouping and clustering', SYSDATE, 'stubs/engine/build.xml', 'Grouping', 'Y', 'Y', 'psx_s11', NULL, 'stubs/engine/logs/engine.log', NULL);
INSERT INTO engineservice_m_t VALUES ('DocumentIndexWatcher', 'Document index watcher', SYSDATE, 'stubs/engine/build.xml', 'DocumentIndexWatcher', 'Y', 'Y', 'psx_s12', NULL, 'stubs/engine/logs/engine.log', NULL);
INSERT INTO engineservice_m_t VALUES ('Merging', 'Merging', SYSDATE, 'stubs/engine/build.xml', 'Merging', 'Y', 'Y', 'psx_s13', NULL, 'stubs/engine/logs/engine.log', NULL);
INSERT INTO engineservice_m_t VALUES ('Logging', 'Logging', SYSDATE, 'stubs/engine/build.xml', 'Logging', 'Y', 'Y', 'psx_s14', NULL, 'stubs/engine/logs/engine.log', NULL);

-- One row per recorded service start.
CREATE TABLE engineservice_c_t (
	SERVICEID VARCHAR2(20),
	SERVICESTART TIMESTAMP
);

-- The engine's performance settings: each setting (PERF_CONFIG_POINT) of a module, its value and
-- allowed range, and the module property file that holds it. TYPE picks the engine part: 1 hashing,
-- 2 PrimeMatch, 3 SetMatch, 4 automated merging.
CREATE TABLE psx_perf_configs (
	MODULE VARCHAR2(100),
	TYPE NUMBER(2),
	PERF_CONFIG_POINT VARCHAR2(100),
	VALUE VARCHAR2(255),
	RANGE_START NUMBER(10),
	RANGE_END NUMBER(10),
	APPL_FILE_NAME VARCHAR2(255)
);

-- The engine's timing log (its performance CSV) per request; times are in nanoseconds.
CREATE TABLE psx_performancelogs_t (
	REQUESTID VARCHAR2(50),
	REQUESTEDIDTIME TIMESTAMP,
	WORKERNUMBER VARCHAR2(20),
	REQUEST VARCHAR2(30),
	UPDATEU VARCHAR2(30),
	RESDEL VARCHAR2(30),
	PREIPHMLOGIC VARCHAR2(30),
	IPHM VARCHAR2(30),
	POSTIPHMLOGIC VARCHAR2(30),
	DQCVHM VARCHAR2(30),
	POSTDQCVHM VARCHAR2(30),
	SETCOMBINATIONS VARCHAR2(30),
	MR0OFFLINEMRS VARCHAR2(30),
	PROCESSED VARCHAR2(30),
	PSX_MATCH VARCHAR2(30),
	JFT VARCHAR2(30),
	JCQT VARCHAR2(30),
	POSTMR0 VARCHAR2(30),
	MR1ONLINEMRS VARCHAR2(30),
	PROCESSEDMR1 VARCHAR2(30),
	MATCHEDMR1 VARCHAR2(30),
	JFTMR1 VARCHAR2(30),
	JCQTMR1 VARCHAR2(30),
	POSTMR1 VARCHAR2(30),
	PREMERGE VARCHAR2(30),
	PSX_MERGE VARCHAR2(30),
	POSTMERGE VARCHAR2(30),
	POSTMERGELOGIC VARCHAR2(30)
);
