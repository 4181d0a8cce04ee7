package com.zaldetor.common.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Accumulates per-column statistics into results[i]. Call init and secondary with the column count
 * first, since getStringAnalysis indexes both flag arrays.
 */
public class StringAnalysis {

	
	
	boolean minCharTemp=true;     long minChar=0; long spaces=0;boolean spaceValue=false;   double minWords=0.0;

	boolean maxSpaces=true;
	 
	boolean minWordsCount=true; 
	 
	int avgChars=0; long totalWhiteSpaces=0;

    boolean minWhiteSpacesTemp=true;
    
    long minWhiteSpaces=0;
    
    boolean onlyOnce[] = null;
    
    boolean minWordsOnce[] = null;
	
	public void init(int columnCoun)
	{

		onlyOnce = new boolean [columnCoun] ;
	}
	
	public void secondary(int columnCount)
	{		
		minWordsOnce = new boolean[columnCount];
	}
	private static final Log logger = LogFactory.getLog(StringAnalysis.class
			.getName());

	/*0 = max char
	 * 1 = min char
	 * 2 = total characters
	 * 3 = max white spaces
	 * 4 = capital letter
	 * 5 = small letter
	 * 6 = total letters
	 * 7 = total words
	 * 8 = max words
	 * 9 = min words
	 * 10 = min white spaces
	 * 11 = total Not null
	 * 12 = Total white spaces*/
	public long[][] getStringAnalysis(int i, String value, long[][] results) {


		long valueLength = 0;

		long maxWhiteSpaces = 0;

		long maxWords = 0;


		if(value != null)
		{
			valueLength=value.length();
			if(valueLength>results[i][0])
				results[i][0]=valueLength;
			// The first non-null value of a column seeds the minimum, so later comparisons do not
			// start from 0.
			if(onlyOnce[i] == false)
			{
				minChar=valueLength;
				results[i][1]=valueLength;
				onlyOnce[i] = true;

			}
			if(valueLength<results[i][1])
			{
				results[i][1]=valueLength;
			}




			char valueChar[]=value.toCharArray();
			boolean isFirstCharSpace = false;
			for(int j=0;j < valueChar.length; j++)
			{
				/*for char count*/
				results[i][2]=results[i][2]+1;

				/*for whitespace*/
				if(valueChar[j] == (int) ' ')
				{
					results[i][12]=results[i][12]+1;
					maxWhiteSpaces++;


					if(j == 0)
						isFirstCharSpace = true;

				}

				/*for A-Z*/
				if(valueChar[j] >= 65  && valueChar[j] <= 90)
				{
					// Letter counts are ASCII only, so other letters add to index 2 alone.
					results[i][4]=results[i][4]+1;
				}
				/*for a-z*/
				if(valueChar[j] >= 97 && valueChar[j]<= 122)
				{
					results[i][5]=results[i][5]+1;
				}

				/*for words*/
				if( (j < (valueChar.length - 1)))	
				{
					if(valueChar[j] == (int) ' ' && valueChar[j+1] != (int) ' ')
					{
					results[i][7]=results[i][7]+1;						
					maxWords++;
					}
				}				
				
			}


			if(maxWhiteSpaces > results[i][3])
				results[i][3]=maxWhiteSpaces;

			// minWordsOnce[i] is still false on the first non-null value of this column, so index 10
			// is seeded per column from that value.
			if(minWordsOnce[i] == false)

			{
					minWhiteSpaces=maxWhiteSpaces;
					results[i][10]=maxWhiteSpaces;


					minWhiteSpacesTemp=false;

			}

			if(maxWhiteSpaces < results[i][10])
			{
				results[i][10]=maxWhiteSpaces;
			}

			if(isFirstCharSpace == true)
			{
				results[i][7]=results[i][7]-1;
				maxWords--;
			}

			// Words are space-to-non-space transitions plus one, less one for a leading space: "ab
			// cd" gives 2, " ab" gives 1 and "" gives 1.
			results[i][7]=results[i][7]+1;
			maxWords++;						
			
			if(maxWords > results[i][8])
				results[i][8]=maxWords;
						
			if(minWordsOnce[i] == false)
			{
				minWords=maxWords;
				results[i][9] = maxWords;
				minWordsOnce[i]=true;
			}
			if(maxWords < results[i][9])
			{
				results[i][9]=maxWords;
			} 

			// Inside this branch the value is non-null, so every non-null value, empty included,
			// is counted.
			if((valueLength>0) || (value != null))
				results[i][11]=results[i][11]+1;
					
			results[i][6]= results[i][4] + results[i][5];  
					
		}

		return results;
	}

}
