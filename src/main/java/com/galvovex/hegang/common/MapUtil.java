package com.galvovex.hegang.common;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Helpers for turning objects and loosely typed maps into strings and ints.
 */
public class MapUtil {
	public static HashMap<String, String> objectToStringMap(Object obj)
	{
        if(obj==null)
        {
            return null;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        Field[] declaredFields = obj.getClass().getDeclaredFields();
        try
        {
            // A null field value throws inside the loop, so the map keeps only the fields read
            // before it.
            for(Field field : declaredFields)
            {
                field.setAccessible(true);
                map.put(field.getName(), field.get(obj).toString());
            }
        } catch (Exception e)
        {
        }
        return map;
    }

	public static int getIntValue(HashMap<String,?> map,String key){
		int value=0;
		if(map!=null&&map.containsKey(key)&&map.get(key)!=null) {
			// A non-numeric value throws NumberFormatException; a missing or null key yields 0.
			value=Integer.parseInt(map.get(key).toString());
		}
		return value;
	}

	public static String getStringValue(HashMap<String,?> map,String key){
		String value="";
		if(map!=null&&map.containsKey(key)&&map.get(key)!=null) {
			value=map.get(key).toString();
		}
		// The text "null" is treated as empty, so callers never get that literal back.
		value=("null".equals(value)?"":value);
		return value;
	}
	
	
}
