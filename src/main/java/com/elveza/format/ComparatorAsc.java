/*
 * Ascending comparator over row maps, ordering them by the value stored under one field name that
 * is fixed at construction. Values of the same numeric type are compared by number, strings by
 * Chinese-locale collation, and a missing value sorts after a present one.
 */
package com.elveza.format;

import java.math.BigDecimal;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ComparatorAsc implements Comparator<Map<String, Object>> {
	private String field;
	public static Logger LOG = LoggerFactory.getLogger(ComparatorAsc.class);
	
	public ComparatorAsc(String field){
		this.field = field;
	}
	
	/**
	 * If either map is null, the result is 0. A NaN Float or Double is neither less than nor equal
	 * to anything, so it always compares as greater, even against another NaN.
	 */
	public int compare(Map<String, Object> o1, Map<String, Object> o2) {
		if(o1 == null || o2 == null) return 0;
		Object val1 = o1.get(field);
		Object val2 = o2.get(field);
		if(val1 != null && val2 != null){
			if(val1 instanceof Float && val2 instanceof Float){
	            float f1 = (Float) val1;
	            float f2 = (Float) val2;
	            if (f1 < f2) {  
	                return -1;  
	            }else if(f1 == f2){
	                return 0;  
	            }else {  
	                return 1;  
	            }  
			} else if(val1 instanceof Double && val2 instanceof Double){
	            double f1 = (Double) val1;
	            double f2 = (Double) val2;
	            if (f1 < f2) {  
	                return -1;  
	            }else if(f1 == f2){
	                return 0;  
	            }else {  
	                return 1;  
	            }  
			} else if(val1 instanceof Integer && val2 instanceof Integer){
	            int f1 = (Integer) val1;
	            int f2 = (Integer) val2;
	            if (f1 < f2) {  
	                return -1;  
	            }else if(f1 == f2){
	                return 0;  
	            }else {  
	                return 1;  
	            }  
			} else if(val1 instanceof Long && val2 instanceof Long){
	            long f1 = (Long) val1;
	            long f2 = (Long) val2;
	            if (f1 < f2) {  
	                return -1;  
	            }else if(f1 == f2){
	                return 0;  
	            }else {  
	                return 1;  
	            }  
			} else if(val1 instanceof BigDecimal && val2 instanceof BigDecimal){
	            BigDecimal f1 = (BigDecimal) val1;
	            BigDecimal f2 = (BigDecimal) val2;
	            if (f1.compareTo(f2) < 0) {  
	                return -1;  
	            }else if(f1.compareTo(f2) == 0){
	                return 0;  
	            }else {  
	                return 1;  
	            }  
			} else if(val1 instanceof String && val2 instanceof String){
				// Collation follows the rules of Locale.CHINA rather than char codes; a new
				// Collator is fetched on every comparison.
				Collator instance = Collator.getInstance(Locale.CHINA);
				return instance.compare(val1, val2);
			}
		}else if(val1 == null && val2 == null){
			return 0;		//都为空相等
		}else if(val1 == null){
			// A missing value sorts last: val1 null and val2 5 gives 1, so o1 goes after o2.
			return 1;		//空值排后
		}else if(val2 == null){
			return -1;		
		}
		// Reached when both values are present but their types differ or are unsupported, e.g. an
		// Integer against a Long, and such pairs count as equal.
		return 0;
	}
}
