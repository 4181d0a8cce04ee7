package com.zaldetor;

import com.zaldetor.customanttasks.StringEncrypter;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.tomcat.dbcp.dbcp.BasicDataSource;
import org.junit.Assume;

/**
 * Does the part of Tomcat that the library expects of its host: binds the application's DataSource in
 * JNDI under java:/comp/env/<name>, with its password encrypted by StringEncrypter, and loads the
 * schema that ships in sql/. The database is H2 in Oracle mode where PsxApplicationConfig says 1, and
 * the MariaDB server of this machine where it says 2 (with the MySQL DDL of sql/mysql/).
 */
public final class TomcatHost {

	public static final String H2_URL = "jdbc:h2:mem:psx;MODE=Oracle;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE";

	private static final String USER = "psx";

	private static final String PASSWORD = "psx#Secret1";

	private static String url;

	private TomcatHost() {
	}

	/**
	 * Binds the H2 DataSource and loads the schema, once per JVM. A test class that calls it is
	 * skipped in the JVM of the MySQL-branch tests.
	 */
	public static void start() throws Exception {
		start(false);
	}

	/** Like start(), on MariaDB, for the tests of the code's MySQL branch (classes named *MySqlTest). */
	public static void startMySql() throws Exception {
		start(true);
	}

	private static synchronized void start(boolean mysql) throws Exception {
		Assume.assumeTrue(mysql == "2".equals(ResourceBundle.getBundle("PsxApplicationConfig").getString("zaldetor.app.usesqldb")));
		if (url != null) {
			return;
		}
		String dbKey = mysql ? "jdbc.mysqlds" : "jdbc.oracleds";
		String schemaDir = mysql ? "/sql/mysql" : "/sql";
		String jdbcUrl;
		String driver;
		if (mysql) {
			String db = System.getProperty("psx.mysql.db", "psx_test");
			try (Connection root = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/", "root", "");
					Statement st = root.createStatement()) {
				st.execute("DROP DATABASE IF EXISTS " + db);
				st.execute("CREATE DATABASE " + db);
				st.execute("CREATE USER IF NOT EXISTS '" + USER + "'@'127.0.0.1' IDENTIFIED BY '" + PASSWORD + "'");
				st.execute("GRANT ALL ON " + db + ".* TO '" + USER + "'@'127.0.0.1'");
			}
			jdbcUrl = "jdbc:mariadb://127.0.0.1:3306/" + db;
			driver = "org.mariadb.jdbc.Driver";
		} else {
			jdbcUrl = H2_URL;
			driver = "org.h2.Driver";
		}

		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.naming.java.javaURLContextFactory");
		System.setProperty(Context.URL_PKG_PREFIXES, "org.apache.naming");
		InitialContext ic = new InitialContext();
		ic.createSubcontext("java:");
		ic.createSubcontext("java:/comp");
		ic.createSubcontext("java:/comp/env");
		ic.createSubcontext("java:/comp/env/jdbc");
		BasicDataSource ds = new BasicDataSource();
		ds.setDriverClassName(driver);
		ds.setUrl(jdbcUrl);
		ds.setUsername(USER);
		ds.setPassword(StringEncrypter.encrypt(PASSWORD));
		String jndiName = ResourceBundle.getBundle("com.zaldetor.resources.DAOConfig").getString(dbKey);
		ic.bind("java:/comp/env/" + jndiName, ds);
		url = jdbcUrl;

		// -Dpsx.sql=core,engine loads only those files; by default every file is loaded.
		String only = System.getProperty("psx.sql", "");
		File[] files = new File(TomcatHost.class.getResource(schemaDir).toURI()).listFiles((d, n) -> n.endsWith(".sql")
				&& (only.isEmpty() || Arrays.asList(only.split(",")).contains(n.substring(0, n.length() - 4))));
		Arrays.sort(files);
		try (Connection con = connection(); Statement st = con.createStatement()) {
			for (File f : files) {
				for (String sql : new String(Files.readAllBytes(f.toPath()), "UTF-8").split(";\\s*(\\n|$)")) {
					if (!sql.replaceAll("(?m)^\\s*--.*$", "").trim().isEmpty()) {
						st.execute(sql);
					}
				}
			}
		}
	}

	/** A connection of the test's own to the same database, for its rows and checks. */
	public static Connection connection() throws SQLException {
		return DriverManager.getConnection(url, USER, PASSWORD);
	}

	/** Runs each statement on a connection of its own. */
	public static void exec(String... sqls) throws SQLException {
		try (Connection con = connection(); Statement st = con.createStatement()) {
			for (String sql : sqls) {
				st.execute(sql);
			}
		}
	}
}
