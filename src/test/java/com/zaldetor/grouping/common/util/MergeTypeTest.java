/*
 * Checks that processChild drops a repeated child row whose second column is null. It runs the
 * same sequence for three merge types and names each type in its assertion messages.
 */
package com.zaldetor.grouping.common.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class MergeTypeTest {

	@Test
	public void aRepeatedChildWithANullColumnIsKeptOnce() throws Exception {
		List<String> columns = Arrays.asList("AGENCY_REF_CODE", "AGENCY_NAME");
		for (MergeType type : new MergeType[] { MergeType.MERGETYPE_2, MergeType.MERGETYPE_3, MergeType.MERGETYPE_4 }) {
			List<HashMap<String, String>> children = new ArrayList<HashMap<String, String>>();
			// Both calls add the same values with a null AGENCY_NAME. Only one child should
			// result, and a different reference should then add a second.
			type.processChild(children, Arrays.asList("R1", null), columns);
			type.processChild(children, Arrays.asList("R1", null), columns);
			assertEquals(type.name(), 1, children.size());
			type.processChild(children, Arrays.asList("R2", null), columns);
			assertEquals(type.name(), 2, children.size());
		}
	}
}
