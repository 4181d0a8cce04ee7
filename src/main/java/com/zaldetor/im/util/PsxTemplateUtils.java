/*
 * Loads XML template files into JAXB-bound objects and writes such objects back to XML, picking
 * the bound class from an integer template type. One lazily created instance serves all callers.
 * getTemplateObject parses a file on first request, or when a reload is asked for, and keeps the
 * result in a static map keyed by file path, so later calls get the same object back.
 * Object2XmlBinder marshals an object to a path and leaves that map untouched. Failures in either
 * direction reach the caller as IMTemplatesException.
 */
package com.zaldetor.im.util;

import com.zaldetor.im.exception.IMTemplatesException;
import com.zaldetor.im.jaxb.connection.Connectionstemplate;
import com.zaldetor.im.jaxb.input.Inputtemplate;
import com.zaldetor.im.jaxb.mapping.Mapping;
import com.zaldetor.im.jaxb.output.Outputtemplate;
import com.zaldetor.im.jaxb.project.Project;
import com.zaldetor.im.jaxb.task.Task;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PsxTemplateUtils {

	private static final Log logger = LogFactory.getLog(PsxTemplateUtils.class.getName());
	/**
	 * Created on the first getInstance call; the private constructor keeps this the only instance.
	 */
	private static PsxTemplateUtils instance;
	/**
	 * Parsed templates keyed by the path passed as templateName, shared by every caller; the shown
	 * code only adds or replaces entries, never removes them, so each parsed file stays in memory
	 * for the life of the class.
	 */
	private static HashMap<String, Object> templateObjectMap = new HashMap<String, Object>();

	private PsxTemplateUtils() {
	}

	/**
	 * Synchronized so that two concurrent first calls cannot each create an instance.
	 */
	public static synchronized PsxTemplateUtils getInstance() {
		if (instance == null) {
			instance = new PsxTemplateUtils();
		}
		return instance;
	}

	/**
	 * for Type: 1= inputTemplate, 2= outputTemplate, 3= MappingTemplate, 4=
	 * Projectemplate, 5= ConnectionTemplate, 6= TaskTemplate
	 * 
	 * if refreshObj = false, it try to get record from HashMap, if dont get
	 * any objects then will create runtime object
	 * 
	 * @param templateName
	 * @param templateType
	 * @param refreshObj
	 * @return Object of given parameters
	 * @throws IMTemplatesException
	 */
	public synchronized Object getTemplateObject(String templateName, int templateType,
			boolean refreshObj) throws IMTemplatesException {
		logger.info("In getTemplateObject(), templateName: " + templateName
				+ ", templateType: " + templateType + ", reload: " + refreshObj);
		Object obj = null;
		try {

			// Rejects a null, empty or whitespace-only path, e.g. "  ", before any cache lookup.
			if (StringCommonUtils.isBlank(templateName) || StringCommonUtils.isBlank(String.valueOf(templateType))) {
				logger.error("Insufficient parameters");
				throw new IMTemplatesException("Insufficient parameters");
			}

			// The cached object is read first so that, if templateType matches no case below, the
			// method falls through and still returns it.
			if (templateObjectMap.containsKey(templateName)) {
				obj = templateObjectMap.get(templateName);
				logger.info("Using existed template Object: " + obj);
			}
			// Reparses when a reload is asked for or nothing is cached; the key is the path alone,
			// so with refreshObj false a cached entry is returned whatever templateType is
			// requested.
			if (refreshObj || !templateObjectMap.containsKey(templateName)) {
				JAXBContext ctx;
				File f;

				switch (templateType) {
				case IMConstants.INPUT_TEMPLATE:
					// A new JAXB context is built on every parse; nothing reuses it between calls.
					ctx = JAXBContext.newInstance(Inputtemplate.class);
					f = new File(templateName);
					// A missing path throws IMTemplatesException, which the first catch below logs
					// a second time and rethrows unchanged.
					if (f != null && f.exists()) {
						Inputtemplate inputTemplate = (Inputtemplate) ctx
								.createUnmarshaller().unmarshal(f);
						if (logger.isDebugEnabled())
							if (logger.isDebugEnabled())
								logger.debug(inputTemplate.getInputtemplateid());
						// A successful parse replaces any cached entry for this path and returns
						// at once, skipping the leaving log.
						templateObjectMap.put(templateName, inputTemplate);
						return inputTemplate;
					} else {
						logger.error(templateName + " file not found!! ");
						throw new IMTemplatesException(templateName
								+ " file not found!! ");
					}
				case IMConstants.OUTPUT_TEMPLATE:
					ctx = JAXBContext.newInstance(Outputtemplate.class);
					f = new File(templateName);
					if (f != null && f.exists()) {
						Outputtemplate outputTemplate = (Outputtemplate) ctx
								.createUnmarshaller().unmarshal(f);
						if (logger.isDebugEnabled())
							logger.debug(outputTemplate.getOutputid());
						templateObjectMap.put(templateName, outputTemplate);
						return outputTemplate;
					} else {
						logger.error(templateName + " file not found!! ");
						throw new IMTemplatesException(templateName
								+ " file not found!! ");
					}
				case IMConstants.MAPPING_TEMPLATE:
					ctx = JAXBContext.newInstance(Mapping.class);
					f = new File(templateName);
					if (f != null && f.exists()) {
						Mapping mapping = (Mapping) ctx.createUnmarshaller()
								.unmarshal(f);
						if (logger.isDebugEnabled())
							logger.debug(mapping.getInputtemplateid());
						templateObjectMap.put(templateName, mapping);
						return mapping;
					} else {
						logger.error(templateName + " file not found!! ");
						throw new IMTemplatesException(templateName
								+ " file not found!! ");
					}
				case IMConstants.PROJECT_TEMPLATE:
					ctx = JAXBContext.newInstance(Project.class);
					f = new File(templateName);
					if (f != null && f.exists()) {
						Project project = (Project) ctx.createUnmarshaller()
								.unmarshal(f);
						// Project files are cached and returned as a map, not as a Project: key
						// "4" holds the project, and "1", "2", "3" and "6" hold the values of
						// getInputtemplate, getOutputtemplate, getMappingtemplate and
						// getTasktemplate, so callers must cast the result to a map for this type.
						HashMap<String, Object> subTypeMap = new HashMap<String, Object>();
						subTypeMap.put(String.valueOf(4), project);
						subTypeMap.put(String.valueOf(1),
								project.getInputtemplate());
						subTypeMap.put(String.valueOf(2),
								project.getOutputtemplate());
						subTypeMap.put(String.valueOf(3),
								project.getMappingtemplate());
						subTypeMap.put(String.valueOf(6),
								project.getTasktemplate());
						templateObjectMap.put(templateName, subTypeMap);
						return subTypeMap;
					} else {
						logger.error(templateName + " file not found!! ");
						throw new IMTemplatesException(templateName
								+ " file not found!! ");
					}
				case IMConstants.CONNECTION_TEMPLATE:
					ctx = JAXBContext.newInstance(Connectionstemplate.class);
					f = new File(templateName);
					if (f != null && f.exists()) {
						// Unlike the cases above, connection and task templates are cached without
						// a debug log.
						Connectionstemplate connTemplate = (Connectionstemplate) ctx
								.createUnmarshaller().unmarshal(f);
						templateObjectMap.put(templateName, connTemplate);
						return connTemplate;
					} else {
						logger.error(templateName + " file not found!! ");
						throw new IMTemplatesException(templateName
								+ " file not found!! ");
					}
				case IMConstants.TASK_TEMPLATE:  
					ctx = JAXBContext.newInstance(Task.class);
					f = new File(templateName);
					if (f != null && f.exists()) {
						Task task = (Task) ctx.createUnmarshaller().unmarshal(f);
						templateObjectMap.put(templateName, task);
						return task;
					} else {
						logger.error(templateName + " file not found!! ");
						throw new IMTemplatesException(templateName
								+ " file not found!! ");
					}
				}
			}
		} catch (IMTemplatesException imte) {
			logger.error("IMTemplatesException ," + imte.getMessage());
			throw imte;
		} catch (JAXBException jaxbe) {
			// JAXB parse or binding failures are rewrapped; only the message carries over into the
			// new exception.
			logger.error("JAXBException while getting Template Object : "
					+ jaxbe.getMessage());
			throw new IMTemplatesException(
					"Unmarsheller error while getting Template Object : "
							+ jaxbe.getMessage());
		} catch (Exception e) {
			// Any other failure is reported with the path and its message.
			logger.error("Error while getting Template Object for given xml file: "
					+ templateName);
			throw new IMTemplatesException(
					"Error while getting Template Object for given xml file: "
							+ templateName + " and the error is: "
							+ e.getMessage());
		}
		logger.info("Leaving getTemplateObject(), object: " + obj);
		// Reached only when no case returned: the cached object, or null when the type matched no
		// case and nothing was cached.
		return obj;
	}

	/**
	 * Type: 1= inputTemplate, 2= outputTemplate, 3= MappingTemplate, 4=
	 * Projectemplate, 5= ConnectionTemplate, 6= TaskTemplate
	 * 
	 * @param obj
	 * @param templateName
	 * @param templateType
	 * @return boolean
	 * @throws IMTemplatesException
	 */
	@SuppressWarnings("unused")
	public boolean Object2XmlBinder(Object obj, String templateName,
			int templateType) throws IMTemplatesException {
		logger.info("In Object2XmlBinder(),obj: " + obj + " templateName: "
				+ templateName + ", templateType: " + templateType);
		boolean isXmlCreated = false;
		OutputStream os = null;
		try {

			// Only obj is checked; templateName goes straight to FileOutputStream, so an unusable
			// path shows up as FileNotFoundException below.
			if (obj == null || StringCommonUtils.isBlank(String.valueOf(templateType))) {
				logger.error("Insufficient parameters");
				throw new IMTemplatesException("Insufficient parameters");
			}
			JAXBContext context;

			// Writing does not update templateObjectMap; a later getTemplateObject with refreshObj
			// false still returns the previously cached object.
			switch (templateType) {
			case IMConstants.INPUT_TEMPLATE:
				// The cast comes before the stream is opened, so an object of the wrong class
				// fails in the generic catch without creating or truncating the target file.
				Inputtemplate inputTemplate = (Inputtemplate) obj;
				// FileOutputStream creates the file or truncates an existing one; a directory or
				// unwritable path throws FileNotFoundException.
				os = new FileOutputStream(templateName);
				context = JAXBContext.newInstance(Inputtemplate.class);
				context.createMarshaller().marshal(inputTemplate, os);
				// Set only after marshal returns; a type matching no case leaves it false and
				// writes no file.
				isXmlCreated = true;
				break;
			case IMConstants.OUTPUT_TEMPLATE:
				Outputtemplate outputTemplate = (Outputtemplate) obj;
				os = new FileOutputStream(templateName);
				context = JAXBContext.newInstance(Outputtemplate.class);
				context.createMarshaller().marshal(outputTemplate, os);
				isXmlCreated = true;
				break;
			case IMConstants.MAPPING_TEMPLATE:
				Mapping mapping = (Mapping) obj;
				os = new FileOutputStream(templateName);
				context = JAXBContext.newInstance(Mapping.class);
				context.createMarshaller().marshal(mapping, os);
				isXmlCreated = true;
				break;
			case IMConstants.PROJECT_TEMPLATE:
				// Expects the Project itself, not the map getTemplateObject returns for project
				// files, where the Project sits under key "4".
				Project project = (Project) obj;
				os = new FileOutputStream(templateName);
				context = JAXBContext.newInstance(Project.class);
				context.createMarshaller().marshal(project, os);
				isXmlCreated = true;
				break;
			case IMConstants.CONNECTION_TEMPLATE:
				Connectionstemplate connTemplate = (Connectionstemplate) obj;
				os = new FileOutputStream(templateName);
				context = JAXBContext.newInstance(Connectionstemplate.class);
				context.createMarshaller().marshal(connTemplate, os);
				isXmlCreated = true;
				break;
			case IMConstants.TASK_TEMPLATE:
				Task task = (Task) obj;
				os = new FileOutputStream(templateName);
				context = JAXBContext.newInstance(Task.class);
				context.createMarshaller().marshal(task, os);
				isXmlCreated = true;
				break;
			}
		} catch (FileNotFoundException fnfe) {
			logger.error(templateName + " file not found!! " + fnfe.getMessage());
			throw new IMTemplatesException(templateName
					+ " file not found!! " + fnfe.getMessage());
		} catch (JAXBException jaxbe) {
			logger.error("JAXBException while getting Template Object : "
					+ jaxbe.getMessage());
			throw new IMTemplatesException(
					"Marshaller error while creating xml file: "
							+ jaxbe.getMessage());
		} catch (Exception e) {
			logger.error("Error while creating xml filefor given xml file: "
					+ templateName);
			throw new IMTemplatesException(
					"Error while creating xml filefor given xml file: "
							+ templateName + " and the error is: "
							+ e.getMessage());
		} finally {
			// release the file handle opened for marshalling
			if (os != null) {
				try {
					// A failed close is only logged, so the method can still return true
					// afterwards.
					os.close();
				} catch (IOException ioe) {
					logger.error("Error while closing xml file: " + templateName);
				}
			}
		}
		logger.info("Leaving Object2XmlBinder(),isXmlCreated: " + isXmlCreated);
		return isXmlCreated;
	}

	public static void main(String[] args) throws Exception {
		// Loads one input template with reload forced and discards the result; any failure
		// propagates out of main.
		PsxTemplateUtils.getInstance().getTemplateObject(
				"E:\\Templates\\input\\sample.xml", IMConstants.INPUT_TEMPLATE, true);
	}

}
