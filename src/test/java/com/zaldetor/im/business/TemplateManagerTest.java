/*
 * Checks that the template manager reads XML template files into bound objects and writes them
 * back, chosen by a numeric type: 1 input, 2 output, 3 mapping, 4 project, 5 connections and 6
 * task. Each XML constant holds one template of its type. roundTrip reads a constant, writes the
 * result to a second file and reads that file back, so every assertion checks values that went
 * through both directions. The second test covers the per-path cache and the reload flag. It also
 * covers the map a project read returns, keyed by type code, and the error for a missing file.
 */
package com.zaldetor.im.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zaldetor.im.jaxb.connection.Connectioninfo;
import com.zaldetor.im.jaxb.connection.Connectionstemplate;
import com.zaldetor.im.jaxb.input.Inputtemplate;
import com.zaldetor.im.jaxb.mapping.Mapping;
import com.zaldetor.im.jaxb.output.Outputtemplate;
import com.zaldetor.im.jaxb.project.Project;
import com.zaldetor.im.jaxb.task.Task;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TemplateManagerTest {

	/**
	 * One temporary folder for the whole class holds every file these tests write.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Input template with a delimited file source and two fields. The first field sets precision
	 * and nullable; the second sets only a date format.
	 */
	static final String INPUT = "<inputtemplate><inputtemplateid>IN1</inputtemplateid><sourcedescription>"
			+ "<commondetails><type>FILE</type><extension>csv</extension><filesource>LOCAL</filesource><filepath>/data/in.csv</filepath><tablename/></commondetails>"
			+ "<file><type>DELIMITED</type><delimiter>,</delimiter><qualifier>\"</qualifier><excelsheetname/><nooflinestoskip>1</nooflinestoskip></file>"
			+ "<connectionid>C1</connectionid></sourcedescription>"
			+ "<fields><field><slno>1</slno><name>NAME</name><datatype>text</datatype><precision>40</precision><nullable>true</nullable></field>"
			+ "<field><slno>2</slno><name>DOB</name><datatype>date</datatype><format>dd-MM-yyyy</format></field></fields></inputtemplate>";

	static final String OUTPUT = "<outputtemplate><outputid>OUT1</outputid><targetdescription><commondetails><type>RDBMS</type></commondetails>"
			+ "<connectionid>C1</connectionid></targetdescription><outputobject><name>CUSTOMER</name><fields>"
			+ "<field><slno>1</slno><name>CUST_NAME</name><datatype>VARCHAR</datatype><precision>40</precision><isautonumber>false</isautonumber></field>"
			+ "</fields></outputobject></outputtemplate>";

	/**
	 * Two source names feed one target, so the round trip must keep repeated elements and their
	 * order.
	 */
	static final String MAPPING = "<mapping><templateid>MAP1</templateid><inputtemplateid>IN1</inputtemplateid><outputtemplateid>OUT1</outputtemplateid>"
			+ "<mapinfo><outputobject><name>CUSTOMER</name><transformation><sequence>1</sequence><fields><sourcetype>FIELD</sourcetype>"
			+ "<targetname>CUST_NAME</targetname><sourcename>FIRST</sourcename><sourcename>LAST</sourcename></fields></transformation></outputobject></mapinfo></mapping>";

	/**
	 * Project listing one input, one output, one mapping and two task template ids.
	 */
	static final String PROJECT = "<project><inputtemplate><inputtype type=\"FILE\"><subtype type=\"csv\"><inputtemplateid>IN1</inputtemplateid></subtype></inputtype></inputtemplate>"
			+ "<outputtemplate><inputtype type=\"RDBMS\"><subtype type=\"oracle\"><outputtemplateid>OUT1</outputtemplateid></subtype></inputtype></outputtemplate>"
			+ "<mappingtemplate><mapping><mappingtemplateid>MAP1</mappingtemplateid><inputtemplateid>IN1</inputtemplateid><outputtemplateid>OUT1</outputtemplateid></mapping></mappingtemplate>"
			+ "<tasktemplate><tasktemplateid>T1</tasktemplateid><tasktemplateid>T2</tasktemplateid></tasktemplate></project>";

	/**
	 * One RDBMS connection whose id is an attribute, with a numeric port and a password-encrypted
	 * flag.
	 */
	static final String CONNECTIONS = "<connectionstemplate><rdbms><connectioninfo connectionid=\"C1\"><connectiontype>NONDSN</connectiontype>"
			+ "<dsnname/><database>orcl</database><server>db1</server><serverip>127.0.0.1</serverip><portid>1521</portid><username>scott</username>"
			+ "<password>x1</password><ispasswordencrypted>true</ispasswordencrypted><otherprops>a=1</otherprops></connectioninfo></rdbms></connectionstemplate>";

	/**
	 * Task that refers to IN1, OUT1 and MAP1 and carries the execution settings read back below.
	 */
	static final String TASK = "<task><inputinfo><inputtemplateid>IN1</inputtemplateid><commondetails><type>FILE</type><extension>csv</extension></commondetails>"
			+ "<connectionid>C1</connectionid></inputinfo><outinfo><outputtemplateid>OUT1</outputtemplateid><commondetails><type>RDBMS</type></commondetails></outinfo>"
			+ "<mapinfo><mappingtemplateid>MAP1</mappingtemplateid><inputtemplateid>IN1</inputtemplateid><outputtemplateid>OUT1</outputtemplateid></mapinfo>"
			+ "<executioninfo><batchcount>500</batchcount><nooflinestoread>20</nooflinestoread><fileid>F1</fileid><validatedate>true</validatedate>"
			+ "<errorthresholdvalue>5</errorthresholdvalue><istruncate>false</istruncate></executioninfo></task>";

	/** Reads the template from a file, writes it to a second file and reads that one back. */
	static Object roundTrip(String xml, int type) throws Exception {
		TemplateManager tm = TemplateManager.getInstance();
		File in = tmp.newFile();
		Files.write(in.toPath(), xml.getBytes("UTF-8"));
		// Each newFile call gives a new path, so this first read never returns an object cached
		// from another file.
		Object read = tm.getTemplateObject(in.getPath(), type, false);
		// A project read returns a map; the Project itself sits under key "4", and that object is
		// what the writer takes.
		if (type == 4) {
			read = ((Map<?, ?>) read).get("4");
		}
		File out = tmp.newFile();
		// Object2XmlBinder reports success as a boolean. The written file is then read with reload
		// true so it is parsed from disk.
		assertTrue(tm.Object2XmlBinder(read, out.getPath(), type));
		Object back = tm.getTemplateObject(out.getPath(), type, true);
		return type == 4 ? ((Map<?, ?>) back).get("4") : back;
	}

	@Test
	public void readsAndWritesEachTemplateType() throws Exception {
		Inputtemplate input = (Inputtemplate) roundTrip(INPUT, 1);
		assertEquals("IN1", input.getInputtemplateid());
		assertEquals("/data/in.csv", input.getSourcedescription().getCommondetails().getFilepath());
		// The number of lines to skip comes back as the number 1 given in the XML.
		assertEquals(1, input.getSourcedescription().getFile().getNooflinestoskip());
		assertEquals("DOB", input.getFields().getField().get(1).getName());
		assertEquals(40, input.getFields().getField().get(0).getPrecision());
		assertTrue(input.getFields().getField().get(0).isNullable());

		Outputtemplate output = (Outputtemplate) roundTrip(OUTPUT, 2);
		assertEquals("RDBMS", output.getTargetdescription().getCommondetails().getType());
		assertEquals("CUST_NAME", output.getOutputobject().get(0).getFields().getField().get(0).getName());

		Mapping mapping = (Mapping) roundTrip(MAPPING, 3);
		assertEquals("OUT1", mapping.getOutputtemplateid());
		assertEquals("LAST", mapping.getMapinfo().getOutputobject().get(0).getTransformation().get(0).getFields().get(0).getSourcename().get(1));

		Project project = (Project) roundTrip(PROJECT, 4);
		assertEquals("csv", project.getInputtemplate().getInputtype().get(0).getSubtype().get(0).getType());
		// The output template ids under a subtype come back as a list.
		assertEquals("OUT1", project.getOutputtemplate().getInputtype().get(0).getSubtype().get(0).getOutputtemplateid().get(0));
		assertEquals("MAP1", project.getMappingtemplate().getMapping().get(0).getMappingtemplateid());
		assertEquals("T2", project.getTasktemplate().getTasktemplateid().get(1));

		Connectioninfo conn = ((Connectionstemplate) roundTrip(CONNECTIONS, 5)).getRdbms().getConnectioninfo().get(0);
		assertEquals("C1", conn.getConnectionid());
		// The port attribute value 1521 comes back as an int.
		assertEquals(1521, conn.getPortid());
		assertEquals("scott", conn.getUsername());
		assertTrue(conn.isIspasswordencrypted());

		Task task = (Task) roundTrip(TASK, 6);
		assertEquals("csv", task.getInputinfo().getCommondetails().getExtension());
		assertEquals("MAP1", task.getMapinfo().getMappingtemplateid());
		assertEquals(20, task.getExecutioninfo().getNooflinestoread());
		assertTrue(task.getExecutioninfo().isValidatedate());
	}

	@Test
	public void keepsALoadedTemplateUntilAReloadIsAsked() throws Exception {
		TemplateManager tm = TemplateManager.getInstance();
		File f = tmp.newFile();
		Files.write(f.toPath(), MAPPING.getBytes("UTF-8"));
		// The first read of this path with reload false leaves an object that later reads of the
		// path can return.
		Mapping first = (Mapping) tm.getTemplateObject(f.getPath(), 3, false);
		Files.write(f.toPath(), MAPPING.replace("MAP1", "MAP2").getBytes("UTF-8"));
		// The file on disk now says MAP2, yet a read without reload hands back the very same
		// instance.
		assertSame(first, tm.getTemplateObject(f.getPath(), 3, false));
		// With reload true the file is parsed again, and the changed id is seen.
		assertEquals("MAP2", ((Mapping) tm.getTemplateObject(f.getPath(), 3, true)).getTemplateid());

		// the project's entries "1", "2", "3" and "6" are its lists of template ids
		Files.write(f.toPath(), PROJECT.getBytes("UTF-8"));
		Map<?, ?> project = (Map<?, ?>) tm.getTemplateObject(f.getPath(), 4, true);
		// The task template list under "6" is the same object as the one inside the Project under
		// "4", not a copy.
		assertSame(((Project) project.get("4")).getTasktemplate(), project.get("6"));

		try {
			// A missing file fails with a message ending in the file name and "file not found!! ".
			// The message is passed to assertTrue so it shows when the check fails.
			tm.getTemplateObject(new File(tmp.getRoot(), "none.xml").getPath(), 1, true);
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith("none.xml file not found!! "));
		}
	}
}
