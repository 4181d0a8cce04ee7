package com.zaldetor.grouping.common.util;

import java.util.HashMap;
import java.util.List;

/**
 * Each constant merges the current record (list) into the accumulated record (globalList).
 * globalList is changed in place and the same object is returned. Values are matched by position,
 * so index i of list must describe the same column as index i of globalList.
 */
public enum MergeType
{
	MERGETYPE_1 {
		// If that field is null or empty in globalList, it will be replaced with the value from the list (current processing record)
		// usually used to 'Add' value in each column
		@Override
		public List<String> process(List<String> globalList, List<String> list) {
			try {
				// Only globalList.size() indices are visited, so extra entries in list are
				// ignored. A shorter list throws inside the try, which leaves earlier indices
				// merged and the rest untouched. The merge only fills empty slots: global [null,
				// "A"] with list ["X", "B"] gives ["X", "A"], and a null from list leaves the slot
				// as it was.
				for (int i = 0; i < globalList.size(); i++)
					if ((globalList.get(i) == null || globalList.get(i).equals("")) && list.get(i) != null)
						globalList.set(i, list.get(i));
			} catch (Exception e) {
				// The error is printed and swallowed, so the caller gets back a partly merged list
				// with no exception.
				System.out.println("Error in process method when mergeType=1: " +e.getMessage());
				e.printStackTrace();
			}
			return globalList;
			
		}

	/**
	 * This method processes the child elements of the input record for MergeType=1
	 * If In case the column values doesn't match in any of the maps, do 'add' the maps for the given column values.
	 * @throws Exception 
	 */
	
		public List<HashMap<String,String>> processChild(List<HashMap<String,String>> globalList, List<String> list, List<String> inputColList) throws Exception
		{
			try
			{
				// Columns are compared trimmed and ignoring case, and a column that is null on
				// both sides counts as equal. Every map in globalList is compared.
				int count = 0;
				boolean isColEqual = true, isRecEqual = false;
				int mapIncrement=0;
				HashMap<String,String> tempMap = new HashMap<String, String>();
				
				for (int j = 0; j < inputColList.size(); j++)
					tempMap.put(inputColList.get(j), list.get(j));
				
				//In following logic, In case of 'add', we add a new map only when no map in globalList matches (input list is not be checked).
				for(int i = 0; i < globalList.size(); i++) 
				{
					for (int j = 0; j < inputColList.size(); j++) 
					{
						isColEqual = true;
						
						if (globalList.get(i).get(inputColList.get(j)) != null && list.get(j) != null)//if Both are not null values
						{
							if (!globalList.get(i).get(inputColList.get(j).trim()).equalsIgnoreCase(list.get(j).trim())) //every  time check all columns of child record
							{
								isColEqual = false;
							}
						} 
						
						else if (globalList.get(i).get(inputColList.get(j)) != null || list.get(j) != null) //if one of the element at lest contains some value which is NOT null
						{
							isColEqual = false;
						}
						
						tempMap.put(inputColList.get(j), list.get(j));
						
						if (!isColEqual)
							//Once we have found that one of the compared (say column) values are Not same, we need to break the loop and try comparing with next map in the globalList
							break;
					}
					
		
					// A map counts as equal only when the column loop ran to the end without a
					// mismatch, and the first such map stops the search.
					isRecEqual = isColEqual;
		
					if (isRecEqual)
						break;
				}//End of for
		
				// tempMap is appended only when no map in globalList matched every
				// column.
				if (!isRecEqual)
				{
					//If the case is add and all the column values doesn't match with the existing maps, we have to ADD a new map for the given values (respective to the columns)
					globalList.add(tempMap);
				}
			} //End of try
			catch (Exception e) 
			{
				System.out.println("error while processing child ele: " +e.getMessage());
		         e.printStackTrace();
		         // Unlike the other constants, this one rethrows after printing, which is why
		         // processChild declares throws Exception.
		         throw e;
			}
			
			return globalList;
		}	
			
	},
	
	
	MERGETYPE_2 {
		// If that field is null in Input List, keep the field in global list. If field exists in input list, replace the value in the globalList with it
		// usually used to 'replace' values with the non-null values of the current record
		@Override
		public List<String> process(List<String> globalList, List<String> list) {
			try {
				// Any non-null value from list overwrites, even an empty string: global ["A", "B"]
				// with list [null, ""] gives ["A", ""].
				for (int i = 0; i < globalList.size(); i++)
					// If globalList.get(i) != null then it is already existing with the value, if list.get(i) != null then overwrite in the globalList
					// '2' replace the element's the value exist in the globalList with the current records value (i.e from the list).
						if (list.get(i) != null)
							globalList.set(i, list.get(i));
			} catch (Exception e) {
				System.out.println("Error in process method when mergeType=2: "+e.getMessage());
				e.printStackTrace();
			}
			return globalList;
			
		}

		/**
		 * This method processes the child elements of the input record for MergeType=2
		 * This is just like conditional 'replace' hence we ADD new map only if ALL the column values (respective to column name) of the current list are different 
		 * with ALL the values of of the maps in the globalList.
		 */
			public List<HashMap<String,String>> processChild(List<HashMap<String,String>> globalList, List<String> list, List<String> inputColList) 
				{
				//Algorithm
				/**
				 * 1. For child elements, we can represent each collection value as a Map.
				 * 2.So list would be list of map (i.e. globalList or list = List<Map>)
				 * 3. When we encounter List of child element GTE_Individual_Agency_Ref_t, we may have input list containing several maps. Then
				 * we have to compare the column "Agency_Ref_Code" in the current list with all the column "Agency_Ref_Code" in the globalList.
				 * If the current Agency_Ref_Code is different from all of the existing Agency_Ref_Codes, then the current map would be added to 
				 * globalList. In this process, if the current map's any other columns contains null values, we must ignore it and check only 'Agency_Ref_Code'
				 * 
				 * 
				 * 
				 */
				try 
				{
					int count = 0;
					
					int mapIncrement=0;
					HashMap<String,String> tempMap = new HashMap<String, String>();
					
					//in this case of null list, do nothing and return to the calling method to process even other elements of main POJO
					for (int j = 0; j < inputColList.size(); j++)
						if(list.get(j) == null)
							count++;
					
					// All-null input, where count equals the number of columns, leaves globalList
					// unchanged. An empty inputColList also lands here, since 0 equals 0.
					if(count != inputColList.size()) //if input list is not NULL 
					{
						//reinitializing the count variable to zero
						count = 0;
						//compare all the maps in globalList with the current list
						for(int i = 0; i < globalList.size(); i++) 
						{
							count = 0;
							for (int j = 0; j < inputColList.size(); j++)
							{
								// A column matches when both values are equal after trimming,
								// ignoring case, or both are null: with columns [A, B], list
								// ["x", null] is not added again beside an existing {A=x, B=null}.
								if ((globalList.get(i).get(inputColList.get(j)) != null && list.get(j) != null 
										&& globalList.get(i).get(inputColList.get(j).trim()).equalsIgnoreCase(list.get(j).trim()))
										|| (globalList.get(i).get(inputColList.get(j)) == null && list.get(j) == null))//if both are equal or both null, then simply ignore the current record
								{
									count++;
								}
							}
			
							if(count == inputColList.size()) 
							{
								//Some thing interesting !!. We are ignoring completely if 'anyone' or compared map of globalList contains all the matching value respective to the columns. 
								//I am counting only one map, it might be possible that multiple maps contain all the matching values. In such case also we are ignoring the current record
								
								break;
							}
							
							
							if(count != inputColList.size()) 
							{
								// mapIncrement counts maps that did not fully match. The break on
								// a full match keeps it below globalList.size(), so the map is
								// added only when every map differs.
								mapIncrement++;
							}
						}// end of for loop
						
						// An empty globalList gives 0 == 0, so the first non-null input is always
						// added.
						if(mapIncrement == globalList.size()) //then ADD a new map 
						{
							for(int j=0; j< inputColList.size(); j++) 
							{
								tempMap.put(inputColList.get(j), list.get(j));
							}
							
							if(tempMap.size() > 0) 
							{
								globalList.add(tempMap);
							}
						}
			
					}
				} 
				catch (Exception e)
				{
					// Errors are printed and swallowed, and globalList is returned as it stood.
					System.out.println("error while processing child ele: " +e.getMessage());
			        e.printStackTrace();
		
				}
			return globalList;
			}
	},
	MERGETYPE_3 {  
		//Always concatenate the values from list to globalList, if globalList is null
	  	// and if input list is null, then keep the value in the globalList as it is.
		// i.e if both are null also, just assign 'null' to the globalList 
		@Override
        public List<String> process(List<String> globalList, List<String> list) {
			try {
				// Values are joined with no separator: "ab" and "cd" give "abcd". A null in
				// globalList takes the list value, which may itself be null. An empty string in
				// globalList is not null, so the list value is concatenated onto it.
				for(int i = 0; i < globalList.size(); i++){
					if(globalList.get(i) != null){
						if(list.get(i) != null){
							//elements are not empty, so just concat and add to the global list
							globalList.set(i, globalList.get(i).concat(list.get(i)));
						}
					}else{
						//no need to check whether the list elements are null or not. If null, add to the global list as it is
						globalList.set(i, list.get(i));
					}
				}
			} catch (Exception e) {
				System.out.println("Error in process method when mergeType=3: "+e.getMessage());
				e.printStackTrace();
			}
			return globalList;
        }

		/**
		 * This method processes the child elements of the input record for MergeType=3
		 * Just like MERGEYTPE_2 this is also a conditional 'replace' hence we ADD new map only if ALL the column values (respective to column name) of the current list are different 
		 * with ALL the values of of the maps in the globalList.
		 * 
		 */
		public List<HashMap<String,String>> processChild(List<HashMap<String,String>> globalList, List<String> list, List<String> inputColList) 
		{
			try 
			{
				// Same rules as MERGETYPE_2.processChild: all-null input is ignored, and the list
				// is added only when no map matches every column trimmed and case-insensitively,
				// with null matching only null.
				int count = 0;
			
				int mapIncrement=0;
				HashMap<String,String> tempMap = new HashMap<String, String>();
				
				//in this case of null list, just do nothing and return to the calling method to process even other elements of main POJO
				for (int j = 0; j < inputColList.size(); j++)
					if(list.get(j) == null)
						count++;
				
				if(count != inputColList.size()) //if input list is not NULL 
				{
					//reinitializing the count variable to zero
					count = 0;
					//compare all the maps in globalList with the current list
					for(int i = 0; i < globalList.size(); i++) 
					{
						count = 0;
						for (int j = 0; j < inputColList.size(); j++)
						{
							if ((globalList.get(i).get(inputColList.get(j)) != null && list.get(j) != null 
									&& globalList.get(i).get(inputColList.get(j).trim()).equalsIgnoreCase(list.get(j).trim()))
									|| (globalList.get(i).get(inputColList.get(j)) == null && list.get(j) == null))//if both are equal or both null, then simply ignore the current record
							{
								count++;
							}
						}
		
						if(count == inputColList.size()) 
						{
							//Some thing interesting !!. We are ignoring completely if 'anyone' or compared map of globalList contains all the matching value respective to the columns. 
							//I am counting only one map, it might be possible that multiple maps contain all the matching values. In such case also we are ignoring the current record
							//This fact applies to merge type 2 as well.
							
							break;
						}
						
						if(count != inputColList.size()) 
						{
							mapIncrement++;
						}
					}
						
					if(mapIncrement == globalList.size()) //then ADD a new map 
					{
						for(int j=0; j< inputColList.size(); j++) 
						{
							tempMap.put(inputColList.get(j), list.get(j));
						}
						
						if(tempMap.size() > 0) 
						{
							globalList.add(tempMap);
						}
					}
				}
			} 
			catch (Exception e) 
			{
				System.out.println("error while processing child ele: " +e.getMessage());
		        e.printStackTrace();
			}
		return globalList;
		}
	}, 
	MERGETYPE_4 {
		// - similar to type '3' except that if the globalList already contains the same element, then see if the element from list is a substring of it.
			// - If there is a match, do nothing, else append list to the globalList
		@Override
		public List<String> process(List<String> globalList, List<String> list) {
			try {
				for (int i = 0; i < globalList.size(); i++) {
					if (globalList.get(i) != null) {
						// contains() keeps a value from being appended twice: global "abc" with
						// list "bc" stays "abc", while list "d" gives "abcd". An empty list value
						// is contained in every string, so it never changes a non-null entry.
						if (list.get(i) != null && !globalList.get(i).contains(list.get(i)))
								globalList.set(i, globalList.get(i).concat(list.get(i)));	
						}else{
						globalList.set(i, list.get(i));
					}
				}
			} catch (Exception e) {
				System.out.println("Error in process method when mergeType=4: "+e.getMessage());
				e.printStackTrace();
			}
			return globalList;
		}

		/**
		 * This method processes the child elements of the input record for MergeType=4
		 * Just like MERGETYPE_2 this is also a conditional 'replace' hence we ADD new map only if ALL the column values (respective to column name) of the current list are different 
		 * with ALL the values of of the maps in the globalList.
		 */
		public List<HashMap<String,String>> processChild(List<HashMap<String,String>> globalList, List<String> list, List<String> inputColList) 
		{
			try {
				// Same matching and add rules as MERGETYPE_2.processChild.
				int count = 0;
			
				int mapIncrement=0;
				HashMap<String,String> tempMap = new HashMap<String, String>();
				
				//in this case of null list, just do nothing and return to the calling method to process even other elements of main POJO
				for (int j = 0; j < inputColList.size(); j++)
					if(list.get(j) == null)
						count++;
				
				if(count != inputColList.size()) //if input list is not NULL 
				{
					//reinitializing the count variable to zero
					count = 0;
					//compare all the maps in globalList with the current list
					for(int i = 0; i < globalList.size(); i++) 
					{
						count = 0;
						for (int j = 0; j < inputColList.size(); j++)
						{
							if ((globalList.get(i).get(inputColList.get(j)) != null && list.get(j) != null 
									&& globalList.get(i).get(inputColList.get(j).trim()).equalsIgnoreCase(list.get(j).trim()))
									|| (globalList.get(i).get(inputColList.get(j)) == null && list.get(j) == null))//if both are equal or both null, then simply ignore the current record
							{
								count++;
							}
						}
		
						if(count == inputColList.size()) 
						{
							//Some thing interesting !!. We are ignoring completely if 'anyone' or compared map of globalList contains all the matching value respective to the columns. 
							//I am counting only one map, it might be possible that multiple maps contain all the matching values. In such case also we are ignoring the current record
							
							break;
						}
						
						if(count != inputColList.size()) 
						{
							mapIncrement++;
						}
					}//end of outer for
						
					if(mapIncrement == globalList.size()) //then ADD a new map 
					{
						for(int j=0; j< inputColList.size(); j++) 
						{
							tempMap.put(inputColList.get(j), list.get(j));
						}
						
						if(tempMap.size() > 0) 
						{
							globalList.add(tempMap);
						}
					}
				}
			}//end of try 
			catch (Exception e) 
			{
				System.out.println("error while processing child ele: " +e.getMessage());
		        e.printStackTrace();
			}
		return globalList;
		}
	};

	public abstract List<String> process(List<String> globalList, List<String> list);
	
	/**
	 * Only MERGETYPE_1 rethrows. The other constants print the error and return globalList.
	 */
	public abstract List<HashMap<String,String>> processChild(List<HashMap<String,String>> globalList, List<String> list, List<String> inputColList) throws Exception;
	
}
