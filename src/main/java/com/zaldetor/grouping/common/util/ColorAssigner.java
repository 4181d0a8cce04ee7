/*
 * Hands out grey hex colour codes so that consecutive groups differ. getColor draws random unused
 * codes from a sliding window of ten entries over the fixed palette and remembers the used codes
 * in colorCodesList. assignColorCodes sets one such code on each group through a fresh instance.
 */
package com.zaldetor.grouping.common.util;

import com.zaldetor.grouping.common.dto.GroupDTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ColorAssigner {
	private static final Log logger = LogFactory.getLog(ColorAssigner.class.getName());
	private static String[] colorCodes = { 
			"#EEEEEE", "#EEEEDD","#EEDDEE","#EEDDDD","#DDEEEE","#DDEEDD","#DDDDEE",
	        "#CCCCCC","#CCCCBB","#CCBBCC","#CCBBBB","#BBCCCC","#BBCCBB","#BBBBCC", 
	        "#AAAAAA","#AAAA99","#AA99AA","#AA9999","#99AAAA","#99AA99","#9999AA", 
	        "#888888","#888877","#887788","#887777","#778888","#778877","#777788","#777777",
	        "#777766","#776677","#776666","#667777","#667766","#666677","#666666",
	        "#666655","#665566","#775555",
	        "#556666","#556655","#555566","#555555"};

	/**
	 * Holds the codes handed out since the last reset. At the start of each window its size equals
	 * offset, so the window always has an unused code and the retry loop ends.
	 */
	private List<String> colorCodesList = new ArrayList<String>();
	/**
	 * Start index of the current window into colorCodes.
	 */
	private int   offset = 0;

	public ColorAssigner() {

	}
	
	public String getColor() {
		if(logger.isDebugEnabled())
			logger.debug("In getColor() ");
		Random random =new Random();
		int randomNumber=0;
		String colorCode = null;
		int colorCodesUnitSize = BusinessConstants.COLOR_CODES_UNIT_SIZE;
		// Falls back to the whole palette when the unit size is not positive or is not smaller
		// than the palette.
		if (colorCodesUnitSize >= colorCodes.length || colorCodesUnitSize <= 0) {
			// in case if color codes size is less than or equal to color codes unit size
			colorCodesUnitSize = colorCodes.length;
		}
		do {
			randomNumber = random.nextInt(colorCodesUnitSize)+ offset;
			logger.debug("random number :"+randomNumber+" list "+colorCodesList.size());
			colorCode = colorCodes[randomNumber];
		} while(colorCodesList.contains(colorCode));
		colorCodesList.add(colorCode);
		logger.info("color code added to list :"+colorCode+" : "+randomNumber);

		// With 43 codes and a window of 10, the window moves to 10, 20 and 30 after the 10th, 20th
		// and 30th code. After the 40th, 40 exceeds 43 - 10, so the list clears and offset returns
		// to 0; picks therefore cycle through indices 0 to 39.
		if (colorCodesList.size()>= offset + colorCodesUnitSize) {
			if (colorCodesList.size()<= colorCodes.length - colorCodesUnitSize ) {
				//increase offset
				logger.debug("increasing offset to "+colorCodesUnitSize);
				offset += colorCodesUnitSize;
				logger.debug("color code range is 0 to "+(offset + colorCodesUnitSize));
			} else {
				colorCodesList.clear();
				offset = 0;
				logger.debug("color codes list cleared "+colorCodesList.size());
				logger.debug("color code range is 0 to "+(offset + colorCodesUnitSize));
			}
		}
		
		logger.debug("Leaving getColor() "+colorCode);
		return colorCode;
	}
	
    public List<GroupDTO> assignColorCodes(List<GroupDTO> groupsList) {
    	
    	if(logger.isDebugEnabled())
    		logger.debug("Entered into assignColorCodes()");
    	GroupDTO group   =  null;
    	// A new assigner per call means every list starts from the first window, independent of
    	// this instance's state. The groups are changed in place and the same list is returned.
    	ColorAssigner colorAssigner = new ColorAssigner();
    	String groupColor =null;

    	Iterator<GroupDTO> groupsIterator =groupsList.iterator();
    	while (groupsIterator.hasNext()) {
    		group = groupsIterator.next();
    		groupColor = colorAssigner.getColor();
    		logger.debug("assigning color :"+groupColor+": to the group :"+group.getGroupID());
    		group.setColor(groupColor);
    	}
    	if(logger.isDebugEnabled())
    		logger.debug("Leaving assignColorCodes()");
    	return groupsList;
    }

}
