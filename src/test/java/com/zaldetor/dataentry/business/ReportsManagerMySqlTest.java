/*
 * Checks getReportColumnNames on the host started by startMySql, expecting nine reportable columns
 * with their table name and colour in a fixed display order.
 */
package com.zaldetor.dataentry.business;

import static org.junit.Assert.assertEquals;

import com.zaldetor.TomcatHost;
import com.zaldetor.dataentry.common.dto.ReportsDTO;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** getReportColumnNames orders DISTINCT rows by a column it does not select, which MySQL accepts. */
public class ReportsManagerMySqlTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.startMySql();
	}

	@Test
	public void listsTheReportableColumnsInDisplayOrderWithTheirTableColour() throws Exception {
		List<ReportsDTO> columns = ReportsManager.getInstance().getReportColumnNames();
		// The indexed checks pin that order: NAME from the DG bulk target table comes first in
		// pink, PHONE is eighth, and the colours of positions 4, 7 and 8 are fixed hex values.
		assertEquals(9, columns.size());
		assertEquals("NAME", columns.get(0).getColumnName());
		assertEquals("PSX_CUST_DG_BULK_TRG_T", columns.get(0).getTableName());
		assertEquals("pink", columns.get(0).getColor());
		assertEquals("#b1c2d1", columns.get(4).getColor());
		assertEquals("PHONE", columns.get(7).getColumnName());
		assertEquals("#89bfe0", columns.get(7).getColor());
		assertEquals("#dce2af", columns.get(8).getColor());
	}
}
