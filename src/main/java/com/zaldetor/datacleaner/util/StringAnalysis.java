/*
 * Updates a caller-held table of string statistics, one row per column with the thirteen slots
 * laid out in the index comment, from one value at a time. init and secondary must each be called
 * with the column count before getStringAnalysis runs. They create the per-column flags that show
 * whether a column's minimum length and minimum word count have been seeded. Null values leave the
 * table unchanged.
 */
package com.zaldetor.datacleaner.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StringAnalysis {

	
	/*STRING ANALYSIS*/
	
	boolean minCharTemp = true;
	long minChar = 0;
	
	long spaces = 0 ;
	boolean spaceValue = false;
	double minWords=0.0 ;

	boolean maxSpaces = true;
	boolean minWordsCount = true;
	int avgChars = 0;
	
	long totalWhiteSpaces = 0 ;
	
	boolean minWhiteSpacesTemp = true;
	long minWhiteSpaces = 0;
    boolean [] onlyOnce = null;
    boolean [] minWordsOnce = null;

    /**
     * Calling this again clears the flags, so the next value of every column re-seeds slot 1.
     */
    public void init(int columnCoun)
    {
    	onlyOnce = new boolean[columnCoun];
    }
    
    public void secondary(int columnCount)
    {
    	minWordsOnce = new boolean[columnCount];
    }
    
private static final Log logger = LogFactory
			.getLog(StringAnalysis.class.getName());
 /*
 * 0 maxChars
 * 1 minChars
 * 2 avgChars
 * 3 maxWhiteSpace
 * 4 upperCaseChars
 * 5 lowerCaseChars
 * 6 aplhaChars
 * 7 wordCount
 * 8 maxWords
 * 9 minWords
 * 10 minWhiteSpace
 * 11 NameFullCount   s!=null
 * 12 totalWhiteSpaces
 * */
	 
	  public long[][] getStringAnalysis(int i,String value,long[][] results) 
	  {
	    	// The number of spaces in this one value, despite the name; it feeds slots 3 and 10.
	    	long maxWhiteSpaces = 0;
	    	long maxWords = 0;
	    	
	    	if(value!=null)
	    	{
	    		long valueLength = value.length();
	    		if(valueLength > results[i][0])
	    			results[i][0] = valueLength;
	    		
	    		// Seeds the minimum length from the first non-null value; otherwise the zero left
	    		// in the table would stay the minimum.
	    		if(!onlyOnce[i])
	    		{
	    			minChar = valueLength;
	    			results[i][1] = valueLength;
	    			onlyOnce[i]=true;
	    		}
	    		
	    		if (valueLength < results[i][1])
	    			results[i][1] = valueLength;
	    		
	    		char[] valueChar = (value).toCharArray();
	    		boolean isFirstCharSpace = false;
	    		// Slot 2 adds up characters across all values, so it is a running total; dividing
	    		// by slot 11 gives the average.
	    		for (int j=0;j<valueChar.length;j++) {
	    			//Total Characters
	    			results[i][2]++;
	    			//Space Counter
	    			if(valueChar[j]== ' ') {
	    				//Space Count
	    				results[i][12]++;
	    				//Space Counter per iteration
	    				maxWhiteSpaces++;

	    				if(j==0)
	    					isFirstCharSpace = true;
	    			}
	    			//Chars CaseS
	    			if (valueChar[j] >='A' && valueChar[j] <='Z'){
	    				//Uppercase Chars
	    				results[i][4]++;
	    			}
	    			if (valueChar[j] >='a' && valueChar[j] <='z'){
	    				//Lowercase Chars
	    				results[i][5]++;
	    			}
	    			if(j<valueChar.length-1)
	    			{
	    				// A word starts at each space followed by a non-space character, counted
	    				// only up to the second-to-last character.
	    				if(valueChar[j]== ' ' && valueChar[j+1] != ' ')
	    				{
	    					//Words
	    					results[i][7]++;
	    					//Words per iteration
	    					maxWords++;
	    				}
	    			}
	    		}

	    		if(maxWhiteSpaces  > results[i][3])
	    			results[i][3] = maxWhiteSpaces;
	    		
	    		// The first non-null value of the column (none counted in [11] yet) seeds the minimum.
	    		if(results[i][11]==0 || maxWhiteSpaces<results[i][10])
	    			results[i][10] = maxWhiteSpaces;
	    		
	    		// A leading space would count the first word twice, once here and once by the +1
	    		// below.
	    		if(isFirstCharSpace)
	    		{
	    			results[i][7]--;
	    			maxWords--;
	    		}
	    		
	    		// Adds the first word: "  ab cd" gets starts at 1 and 4, loses one for the leading
	    		// space and gains one here, which gives 2. "" and "ab " each count 1.
	    		results[i][7]++;
    			maxWords++;
	    		
	    		if(maxWords > results[i][8])
	    				results[i][8] = maxWords;

	    		// Seeds the minimum word count from the first non-null value of each column, as is
	    		// done for length above.
	    		if(!minWordsOnce[i])
	    		{
	    			minWords = maxWords;
	    			results[i][9] = maxWords;
	    			minWordsOnce[i]=true;
	    		}
    		     if(maxWords < results[i][9])
	    				results[i][9] = maxWords;
    		     
    		     // This is reached only for non-null values, so slot 11 counts every non-null
    		     // value, empty ones included.
    		     if(valueLength>0 || value!=null)
    		     {
    		    	 //Total NameFull
    		    	 results[i][11]++;
    		     }
    		     // Recomputed from the running totals on each call, so slot 6 always equals slot 4
    		     // plus slot 5.
    		     results[i][6] = results[i][4] + results[i][5];
	    	}
	    	return results;
		}
}
