package com.zaldetor.im.business;

import com.zaldetor.im.util.PsxTemplateUtils;

/**
 * 
 * This class serves as the business layer for all template specific related operations
 *
 */
public class TemplateManager {
	
	private static TemplateManager instance;

	// Constructor
	private TemplateManager() {
		
	}
	
	/**
	 * Lazily created; synchronized so concurrent first calls share one instance.
	 */
	public static synchronized TemplateManager getInstance() {
		if (instance == null) {
			instance = new TemplateManager();
		}
		return instance;
	}	
	
	/**
	 * Get template object corresponding to the passed template and type
	 * 
	 * @param templateName Template name to be returned
	 * @param templateType Type of template to be used
	 * @param reload Flag to reload the template
	 * @return Object Template object to be returned
	 * @throws Exception
	 */
	public Object getTemplateObject(String templateName, int templateType, boolean reload) throws Exception {
		// The shared PsxTemplateUtils is looked up per call, and the reload flag is passed through
		// untouched.
		PsxTemplateUtils xsdUtil = PsxTemplateUtils.getInstance();
		return xsdUtil.getTemplateObject(templateName, templateType, reload);
	}
	
	/**
	 * Binds obj using the named template; the boolean comes straight from PsxTemplateUtils.
	 */
	public boolean Object2XmlBinder(Object obj, String templateName, int templateType) throws Exception{
		PsxTemplateUtils xsdUtil = PsxTemplateUtils.getInstance();
		return xsdUtil.Object2XmlBinder(obj, templateName, templateType);
		
	}

}
