/*
 * Static lookup tables between server codes and Chinese display labels, each filled by the
 * initializer block of an anonymous HashMap subclass. The maps are public and mutable, and a
 * missing key makes get return null.
 */
package com.lorvono.collectionhelppoor.util;

import java.util.HashMap;

/**
 * 配置文件
 */

public class ConfigUtil {
    public static final int LIMIT = 1;
    public static HashMap<Integer,String> standerMap = new HashMap<Integer,String>(){
        {
            put(1,"国家标准");put(2,"省定标准");put(3,"市定标准");
        }
    };
    public static HashMap<Integer,String> orgMap = new HashMap<Integer,String>(){
        {
            put(1,"一般扶贫户");put(2,"低保户");put(3,"五保户");put(4,"低保贫困户");
        }
    };
    public static HashMap<Integer,String> poorType = new HashMap<Integer,String>(){
        {
            put(1,"未脱贫");put(2,"脱贫");put(3,"预脱贫");put(4,"返贫");
        }
    };
    public static HashMap<Integer,String> poorReason = new HashMap<Integer,String>(){
        {
            put(1,"");
        }
    };
    public static HashMap<Integer,String> povertyType = new HashMap<Integer,String>(){
        {
            put(1,"发展生产");put(2,"异地搬迁");put(3,"发展教育");put(4,"社会保障");put(5,"生态补偿");
        }
    };
    /**
     * Reversed direction: label text to integer code, starting at 0.
     */
    public static HashMap<String,Integer> homeRoadType = new HashMap<String,Integer>(){
        {
            put("普通人行道路",0);put("普通泥土公路",1);put("砂石公路",2);put("水泥路面公路",3);put("沥青路面公路",4);
        }
    };
    /**
     * Keyed by string codes; only "0" maps to true, and a code not listed gives null rather than
     * false.
     */
    public static HashMap<String,Boolean> newHouse = new HashMap<String,Boolean>(){
        {
            put("0",true);put("40003",false);put("40001",false);put("40002",false);put("400021",false);
        }
    };
}
