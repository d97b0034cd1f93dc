/*
 * Static strings for a stats API base URL and two operation names.
 */
package com.pelvero.collagephotoeditor.Utils;

public class Api {
    public static String baseurl="http://api.example/statsapp/api/operations/";

    public static String NewDevice="newdevice";
    public static String advKey="getappadvkey";



}
