/*
 * Checks metadata lookups against rows seeded once for the class into the definition, column
 * definition and column map tables. A '$'-separated file header is matched, without regard to
 * case, to the standard column names of one source. The source codes are also listed with their
 * descriptions.
 */
package com.zaldetor.im.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zaldetor.TomcatHost;
import com.zaldetor.im.jaxb.input.Field;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class IMMetaDataManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
		// Column ids 961 to 963 join each definition row to its map row. 963 belongs to I6ACCT, so
		// its BAL name must not match for I6CUST.
		TomcatHost.exec("INSERT INTO psx_im_metadata_defn_t VALUES ('I6CUST', 'Customer')",
				"INSERT INTO psx_im_metadata_defn_t VALUES ('I6ACCT', 'Account')",
				"INSERT INTO psx_im_col_defn_t VALUES (961, 'I6CUST', 'varchar2', 100, 0, 'y')",
				"INSERT INTO psx_im_col_defn_t VALUES (962, 'I6CUST', 'date', 0, 0, 'N')",
				"INSERT INTO psx_im_col_defn_t VALUES (963, 'I6ACCT', 'number', 12, 2, 'Y')",
				"INSERT INTO psx_im_col_map_t VALUES (961, 'I6CUST', 'CUSTOMER_NAME', 'CUST_NM')",
				"INSERT INTO psx_im_col_map_t VALUES (962, 'I6CUST', 'DATE_OF_BIRTH', 'DOB')",
				"INSERT INTO psx_im_col_map_t VALUES (963, 'I6ACCT', 'BALANCE', 'BAL')");
	}

	@Test
	public void mapsAFileHeaderToTheStandardColumnsOfASource() throws Exception {
		// Three header tokens give three fields, in header order. CUST_NM and DOB match the mapped
		// names of I6CUST even though the header spells them in other cases.
		List<Field> fields = IMMetaDataManager.getInstance().getMetaHeader("cust_nm$Dob$bal", "I6CUST");
		assertEquals(3, fields.size());
		assertEquals("CUSTOMER_NAME", fields.get(0).getName());
		assertEquals("varchar2", fields.get(0).getDatatype());
		assertEquals(100, fields.get(0).getPrecision());
		// The lowercase 'y' seeded for 961 still reads as nullable, while the 'N' for 962 does
		// not.
		assertTrue(fields.get(0).isNullable());
		assertEquals("DATE_OF_BIRTH", fields.get(1).getName());
		assertFalse(fields.get(1).isNullable());
		// BAL is a variation of another source only, so it keeps its own name
		assertEquals("bal", fields.get(2).getName());
		// A token with no mapping gets an empty datatype, not null, and start point number 1.
		assertEquals("", fields.get(2).getDatatype());
		assertEquals(1, fields.get(2).getStartpointno());
		try {
			// A null header is rejected with this exact message.
			IMMetaDataManager.getInstance().getMetaHeader(null, "I6CUST");
			fail();
		} catch (Exception e) {
			assertEquals("Missing Input Params", e.getMessage());
		}
	}

	@Test
	public void listsTheSourceTypes() throws Exception {
		// Each source code maps to the description seeded in the definition table.
		assertEquals("Customer", IMMetaDataManager.getInstance().getSourceDetails().get("I6CUST"));
		assertEquals("Account", IMMetaDataManager.getInstance().getSourceDetails().get("I6ACCT"));
	}
}
