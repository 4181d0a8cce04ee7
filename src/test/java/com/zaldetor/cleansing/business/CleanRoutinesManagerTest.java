/*
 * Tests CleanRoutinesManager's saving and reading of cleansing sequences per project. addCleanSeq
 * replaces a project's sequences and sets the seqn_active flags of its files and regular
 * expressions, and getCleanMethods returns one list whose leading entries are methods and whose
 * trailing entries carry sequences, files and expressions. routines() sets the project and the
 * mode ("project" or "default"), and seq() builds one sequence entry.
 */
package com.zaldetor.cleansing.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.cleansing.common.dto.CleanRoutinesDTO;
import com.zaldetor.cleansing.model.CleanRoutines;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class CleanRoutinesManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	/** The first column of the first row, or null. */
	static String one(String sql) throws Exception {
		try (Connection con = TomcatHost.connection(); Statement st = con.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/**
	 * from picks the mode; in the tests, "project" and "default" give different layouts at the end
	 * of the returned list.
	 */
	static CleanRoutines routines(String projId, String from) {
		CleanRoutines cr = new CleanRoutines();
		cr.setProj_id(projId);
		cr.setFrom(from);
		return cr;
	}

	static CleanRoutines seq(int id, String name, String value, String meta, String files, String regs) {
		CleanRoutines cr = routines(null, null);
		cr.setSeqID(id);
		cr.setSeqName(name);
		cr.setSeqValue(value);
		cr.setMetaName(meta);
		// Each holds the ids to mark for this sequence: here a single file id and a single
		// expression id.
		cr.setFile_Active_Id(files);
		cr.setReg_Active_Id(regs);
		return cr;
	}

	@Test
	public void savesTheSequencesOfAProjectAndMarksTheirFilesAndExpressions() throws Exception {
		// Before the save, file 501 and expression 601 are inactive for sequences, and file 502 is
		// active.
		TomcatHost.exec("insert into psx_file_defn_t(file_id,file_name,active,proj_id,seqn_active) values(501,'CR_CITY','Y','cr1','N')",
				"insert into psx_file_defn_t(file_id,file_name,active,proj_id,seqn_active) values(502,'CR_STATE','Y','cr1','Y')",
				"insert into psx_reg_exp_t(name,regexpr_id,regexpr_type,active,proj_id,global,seqn_active) values('CR_PHONE',601,'NUM','Y','cr1','N','N')");
		CleanRoutinesManager m = CleanRoutinesManager.getInstance();
		// The flags then flip: 501 and 601 are named, so they become Y, and 502 is not named, so
		// it goes to N.
		assertTrue(m.addCleanSeq(Arrays.asList(seq(1, "NAMESEQ", "1,3", "NAME", "501", "601")), routines("cr1", "project")));

		List<CleanRoutinesDTO> list = m.getCleanMethods(routines("cr1", "project"));
		// The method entries lead the list; the test pins the name of entry 0 and the back colors
		// of entries 0 and 2.
		assertEquals("TRIM", list.get(0).getMethodName());
		assertEquals("#FFE4B5", list.get(0).getBackColor());
		assertEquals("#F0FFF0", list.get(2).getBackColor());
		// In project mode the last four entries carry, counting back from the end, the saved
		// sequences at size-4, the files at size-3 and the expressions at size-2.
		CleanRoutinesDTO saved = list.get(list.size() - 4).getCleanList().get(0);
		assertEquals("NAMESEQ", saved.getColName());
		assertEquals("1,3", saved.getSelectedMethods());
		assertEquals("NAME", saved.getMetaName());
		// Both files of project cr1 are listed, whether or not they are named by a sequence.
		assertEquals(2, list.get(list.size() - 3).getFileList().size());
		assertEquals("601", list.get(list.size() - 2).getRegList().get(0).getRegExpID());
		assertEquals("Y", one("select seqn_active from psx_file_defn_t where file_id=501"));
		assertEquals("N", one("select seqn_active from psx_file_defn_t where file_id=502"));
		assertEquals("Y", one("select seqn_active from psx_reg_exp_t where regexpr_id=601"));

		// Saving again replaces the project's sequences.
		assertTrue(m.addCleanSeq(Arrays.asList(seq(2, "ADDRSEQ", "2", "ADDRESS", "502", "601")), routines("cr1", "project")));
		list = m.getCleanMethods(routines("cr1", "project"));
		List<CleanRoutinesDTO> seqs = list.get(list.size() - 4).getCleanList();
		assertEquals(1, seqs.size());
		assertEquals("ADDRSEQ", seqs.get(0).getColName());
		// 501 is no longer named, so the second save resets it to N, and 502 becomes Y.
		assertEquals("N", one("select seqn_active from psx_file_defn_t where file_id=501"));
		assertEquals("Y", one("select seqn_active from psx_file_defn_t where file_id=502"));
	}

	@Test
	public void defaultModeReadsTheDefaultSequencesAndTheProjectFiles() throws Exception {
		// The default sequence is stored as global under project 100, while file 503 belongs to
		// cr2.
		TomcatHost.exec("insert into psx_seqn_defn_t(sl,seq_id,seq_name,seq_value,metaname,active,proj_id,global) values(90001,7,'DEFSEQ','1,2','PHONE','Y','100','Y')",
				"insert into psx_file_defn_t(file_id,file_name,active,proj_id) values(503,'CR_AREA','Y','cr2')");
		List<CleanRoutinesDTO> list = CleanRoutinesManager.getInstance().getCleanMethods(routines("cr2", "default"));
		// In default mode the sequence list sits at size-5 and the default files at size-1. The
		// search filters by name because other default sequences may also be present.
		CleanRoutinesDTO def = list.get(list.size() - 5).getCleanList().stream().filter(d -> "DEFSEQ".equals(d.getColName())).findFirst().get();
		assertEquals(Integer.valueOf(7), def.getSeqId());
		assertEquals("PHONE", def.getMetaName());
		assertEquals("CR_AREA", list.get(list.size() - 1).getDefaultFileList().get(0).getFileName());
	}
}
