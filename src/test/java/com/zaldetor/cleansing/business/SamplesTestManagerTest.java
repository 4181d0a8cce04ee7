/*
 * Takes samples put into psx_test_clean_t, each tied to the cleaning sequence ST_NAMESEQ through
 * project st1 and sequence id 5. It lists the sample names and the sequence, runs the cleaning
 * over the samples and saves the outputs back. The stored rows are checked by SQL through
 * CleanRoutinesManagerTest.one. The second test saves an output for a name that has no earlier
 * samples.
 */
package com.zaldetor.cleansing.business;

import static com.zaldetor.Expect.assertFails;
import static com.zaldetor.cleansing.business.CleanRoutinesManagerTest.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.cleansing.common.dto.SampleTestDTO;

import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class SamplesTestManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	@Test
	public void cleansTheSavedSamplesAndSavesTheOutput() throws Exception {
		// clean_sequence_id 5 on both samples matches seq_id 5 of the ST_NAMESEQ row.
		TomcatHost.exec("insert into psx_test_clean_t(sl,proj_id,global,param_name,sample,active,clean_sequence_id) values(90001,'st1','N','NAMES','  ram   kumar ','Y',5)",
				"insert into psx_test_clean_t(sl,proj_id,global,param_name,sample,active,clean_sequence_id) values(90002,'st1','N','NAMES','sita','Y',5)",
				"insert into psx_seqn_defn_t(sl,seq_id,seq_name,active,proj_id,global) values(90101,5,'ST_NAMESEQ','Y','st1','N')");
		SamplesTestManager m = SamplesTestManager.getInstance();
		assertEquals("NAMES", m.getSampleNames("st1").get(0).getSampleNames());
		SampleTestDTO seq = m.getDefaultSeqNames("N", "st1").get(0);
		assertEquals("ST_NAMESEQ", seq.getSampleNames());
		assertEquals("5", seq.getSeqId());

		// The padded name " NAMES " still finds both samples.
		List<SampleTestDTO> samples = m.getSamples(" NAMES ", "st1");
		assertEquals(2, samples.size());
		List<SampleTestDTO> cleaned = m.getCleanedList(samples, 3, 1);
		// Here "  ram   kumar " comes out trimmed, with its inner spaces collapsed and
		// upper-cased, as "RAM KUMAR", and each result keeps sequence id 5.
		assertEquals("RAM KUMAR", cleaned.get(0).getOutput());
		assertEquals("SITA", cleaned.get(1).getOutput());
		assertEquals(5, cleaned.get(0).getCleanSequence());

		assertTrue(m.insertCleanedSamples(cleaned, "st1", "NAMES"));
		assertEquals("2", one("select count(*) from psx_test_clean_t where proj_id='st1' and active='Y' and sample_output is not null"));
		assertEquals("RAM KUMAR", one("select sample_output from psx_test_clean_t where proj_id='st1' and active='Y' and sample like '%ram%'"));

		// An incomplete entry saves nothing and keeps the saved samples.
		cleaned.get(1).setOutput(null);
		assertFails("errors.missing.parameters", () -> m.insertCleanedSamples(cleaned, "st1", "NAMES"));
		// There are still two active rows, so the failed save neither added rows nor deactivated
		// the saved ones.
		assertEquals("2", one("select count(*) from psx_test_clean_t where proj_id='st1' and active='Y'"));
		// An empty sample list is refused as well.
		assertFails("errors.missing.parameters", () -> m.getCleanedList(Collections.emptyList(), 3, 1));
	}

	@Test
	public void savesTheFirstSamplesOfAName() throws Exception {
		SampleTestDTO sample = new SampleTestDTO();
		sample.setSampleNames("CITIES");
		sample.setSamples(" pune ");
		sample.setOutput("PUNE");
		sample.setCleanSequence(5);
		assertTrue(SamplesTestManager.getInstance().insertCleanedSamples(Collections.singletonList(sample), "st2", "CITIES"));
		assertEquals("PUNE", one("select sample_output from psx_test_clean_t where proj_id='st2' and param_name='CITIES' and active='Y'"));
	}
}
