/*
 * Parses a JSON config string into a Holder of optional update details plus a z mode, and saves
 * both to the "pref" preferences. Update details are built only when "v" is present; title,
 * description, URL and force flag each fall back to a default when their key is missing. Any parse
 * failure makes the whole call return null and skips the preference writes.
 */
package com.ralberen.livetv.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralberen.livetv.update.Holder;
import com.ralberen.livetv.update.UpdateInfo;

import org.json.JSONObject;

public final class AppConfigLoader {

	public static Holder parseConfig(String result, Context context) {

		UpdateInfo updateInfo = null;			
		try {
		JSONObject object = new JSONObject(result);
		int zmode = 0;	
			
			// Without "v" the returned Holder carries a null UpdateInfo; a non-integer "v" throws
			// and ends in the null return.
			if(object.has("v"))
			{
				int version = 0;
					version = object.getInt("v");
					String vt=getUpdateTitle(object);
					String vd=getUpdateDesc(object);
					String vu=getUpdateUrl(object, context);
					boolean ve=isForceUpdate(object);
					
					updateInfo = new UpdateInfo(version,vt,vd,vu,ve);
				
			}
		
			if(object.has("z"))
			{
				zmode = object.getInt("z");
			}
			SharedPreferences preference = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
			
			int zmodePrev = preference.getInt("z_mode", 0);
			// Writes only when the value changed, e.g. stored 0 and "z":2 commits 2; equal values
			// cause no write.
			if(zmodePrev != zmode)
			{
				preference.edit().putInt("z_mode", zmode).commit();
			}
			
			
			//storing  data for update purpose
			if(updateInfo != null && updateInfo.getVersionDesc() != null && updateInfo.getCurVersion() > 0 
					&& updateInfo.getVersionTitle() != null && updateInfo.getVersionUrl() != null)
			{
				SharedPreferences.Editor prefEditor = preference.edit();
				prefEditor.putString("inUpdateDialogInfo.getVersionDesc()", updateInfo.getVersionDesc());
				prefEditor.putInt("inUpdateDialogInfo.getCurVersion()", updateInfo.getCurVersion());
				prefEditor.putString("inUpdateDialogInfo.getVersionTitle()", updateInfo.getVersionTitle());
				prefEditor.putString("inUpdateDialogInfo.getVersionUrl()", updateInfo.getVersionUrl());
				prefEditor.commit();
			}
			
		return new Holder(updateInfo, zmode);
		}
		catch (Exception e) {
			
		}
			
	
		// Reached only through the catch, e.g. for a string that is not JSON.
		return null;
	}
	 private static String getUpdateUrl(JSONObject object, Context context) {
		  
		  String url;
		  try {
		   url = object.getString("vu");
		  } catch (Exception e) {
		   // A missing or non-string "vu" falls back to this app's own store page.
		   url = "market://details?id="+context.getPackageName();
		  }
		  return url;
		 }

		 

		 

		 private static boolean isForceUpdate(JSONObject object) {
		  // Defaults to true, so a config without "ve" is treated as a forced update.
		  boolean forced = true;
		  try {
		   forced = object.getBoolean("ve");
		  } catch (Exception e) {
			  }
		  return forced;
		 }


		 private static String getUpdateTitle(JSONObject object) {
		  String titleString = "Update Available";
		  try {
		   titleString = object.getString("vt");
		  } catch (Exception e) {}
		  return titleString;


		 }

		 private static String getUpdateDesc(JSONObject object) {
		  String descString = "Please Update the app to play all the video formats";
		  try {
		   descString = object.getString("vd");
		  } catch (Exception e) {}
		  return descString;


		 }

}
