/*
 * Builds a cascading province, city and area picker from the bundled asset "city.json" and reports
 * the chosen address through AddressCallback. getDataPick runs everything: it inflates the layout,
 * parses the JSON into name-keyed maps, fills three wheels and wires the buttons. Changing the
 * province wheel reloads the city wheel, which in turn reloads the area wheel. The current choice
 * lives in strProvince, strCity and strArea, which the confirm button joins with "-" after
 * removing the city's index suffix.
 */
package com.ixsario.nqc.weight.wheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ixsario.nqc.R;
import com.example.weight.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance listens to all three wheels, so onChanged tells them apart by reference.
 */
public class AddressAlertDialogUtil implements OnWheelChangedListener {

	private WheelView wvProvince, wvCitys,wvArea;
	private AddressCallback callback;

	private String[] mProvinceDatas;
	/**
	 * Maps a province name to its city entries, each stored as name + "-" + province index, so the
	 * third city of province 3 is stored as "<name>-3".
	 */
	private Map<String, String[]> mCitisDatasMap = new HashMap<>();
	/**
	 * Keyed by the suffixed city strings from mCitisDatasMap, so equal city names in two provinces
	 * get separate area lists.
	 */
	private Map<String, String[]> mAreaDatasMap = new HashMap<>();
	/**
	 * These lists are handed to the adapters, which keep the same instance, so clearing and
	 * refilling a list changes what its adapter returns.
	 */
	private ArrayList<String> arrProvinces = new ArrayList<>();
	private ArrayList<String> arrCitys = new ArrayList<>();
	private ArrayList<String> arrAreas = new ArrayList<>();
	private AddressTextAdapter provinceAdapter;
	private AddressTextAdapter cityAdapter;
	private AddressTextAdapter areaAdapter;

	/**
	 * strCity holds the suffixed form used as the area map key, not the display name.
	 */
	private String strProvince = "四川省", strCity , strArea,strTitle,strAddress;
	private Button btn;
	private LayoutInflater inflater = null;
	private Context context;

	private JSONObject mJsonObj;
	public AddressAlertDialogUtil(Context context, String strTitle,
								  AddressCallback callback) {
		this.context = context;
		this.strTitle = strTitle;
		this.callback = callback;
	}
	public View getDataPick() {
		String city = strCity;
		// Cuts at the last hyphen, so "<name>-3" becomes "<name>" and a hyphen inside the name
		// itself is kept.
		if(!StringUtils.isEmpty(city) && city.contains("-")) {
			city = city.substring(0, city.lastIndexOf("-"));
		}
		strAddress = strProvince+"-"+city+"-"+strArea;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dataPickView = inflater.inflate(R.layout.alert_dialog_address, null);
		btn = (Button) dataPickView.findViewById(R.id.btn_alert_dialog_address_time);
		wvArea = (WheelView) dataPickView.findViewById(R.id.alert_dialog_area);
		wvProvince = (WheelView) dataPickView.findViewById(R.id.alert_dialog_province);
		wvCitys = (WheelView) dataPickView.findViewById(R.id.alert_dialog_city);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String city = strCity;
				if(!StringUtils.isEmpty(city) && city.contains("-")) {
					city = city.substring(0, city.lastIndexOf("-"));
				}
				strAddress = strProvince+"-"+city+"-"+strArea;
				callback.commentAddress(strAddress);
			}
		});

		dataPickView.findViewById(R.id.btn_alert_dialog_address_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				callback.addressCancel();
			}
		});
		// Order matters: the JSON must load before initDatas, which clears mJsonObj, and provinces
		// must be listed before getProvinceItem searches them.
		initJsonData();
		initDatas();
		initProvinces();
		wvProvince.addChangingListener(this);
		// getProvinceItem may reset strProvince when it is not found, so it runs before
		// strProvince is used to look up cities.
		provinceAdapter = new AddressTextAdapter(context, arrProvinces, getProvinceItem(strProvince), 16, 16);
		wvProvince.setViewAdapter(provinceAdapter);
		wvProvince.setCyclic(false);
		wvProvince.setCurrentItem(getProvinceItem(strProvince));

		// initCitys replaces strCity with the first city when the current value is not in the
		// list, so the area lookup below uses a valid key.
		initCitys(mCitisDatasMap.get(strProvince));
		wvCitys.addChangingListener(this);
		cityAdapter = new AddressTextAdapter(context, arrCitys, getCityItem(strCity), 16, 16);
		wvCitys.setViewAdapter(cityAdapter);
		wvCitys.setCyclic(false);
		wvCitys.setCurrentItem(getCityItem(strCity));

		initAreas(mAreaDatasMap.get(strCity));
		wvArea.addChangingListener(this);
		areaAdapter = new AddressTextAdapter(context, arrAreas, getAreaItem(strArea), 16, 16);
		wvArea.setViewAdapter(areaAdapter);
		wvArea.setCyclic(false);
		wvArea.setCurrentItem(getAreaItem(strArea));
		wvProvince.setVisibleItems(5);
		wvCitys.setVisibleItems(5);
		wvArea.setVisibleItems(5);
		wvProvince.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {

			}
		});
		wvCitys.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {

			}
		});
		wvArea.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {

			}
		});

		return dataPickView;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// A province change also reaches updateAreas through updateCities, so both lower wheels
		// are refilled.
		if(wheel == wvProvince) {
			updateCities();
		} else if(wheel == wvCitys) {
			updateAreas();
		} else if(wheel == wvArea) {
			// Only the area wheel leaves the other wheels unchanged, so just strArea is refreshed.
			strArea = (String) areaAdapter.getItemText(wheel.getCurrentItem());
		}
	}
	/**
	 * Reads the whole asset into a buffer sized from available() and decodes each chunk as UTF-8;
	 * on an IOException or JSONException mJsonObj stays null.
	 */
	private void initJsonData() {
		try {
			StringBuffer sb = new StringBuffer();
				InputStream is = context.getAssets().open("city.json");
				int len = -1;
				byte[] buf = new byte[is.available()];
				while ((len = is.read(buf)) != -1) {
					sb.append(new String(buf, 0, len, "UTF-8"));
				}
			is.close();
			mJsonObj = new JSONObject(sb.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Expects citylist[] of objects with sName and ChildArea, nested twice, for provinces, cities
	 * and areas.
	 */
	private void initDatas() {
		try {
			JSONArray jsonArray = mJsonObj.getJSONArray("citylist");

			mProvinceDatas = new String[jsonArray.length()];
			for (int i=0; i< jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				String strProvince = jsonObj.getString("sName");
				mProvinceDatas[i] = strProvince;

				JSONArray jsonCitys = null;
				try {
					jsonCitys = jsonObj.getJSONArray("ChildArea");
				}catch (Exception e1){
					// A province with no ChildArea keeps its name in mProvinceDatas but gets no
					// map entry, so updateCities shows a single empty city.
					continue;
				}
				String[] mCitis = new String[jsonCitys.length()];
				for (int j=0; j<jsonCitys.length(); j++) {
					JSONObject jsonCityObj = jsonCitys.getJSONObject(j);
					// The province index is appended so equal city names stay distinct keys
					String strCity = jsonCityObj.getString("sName")+"-"+i;
					mCitis[j] = strCity;

					JSONArray jsonAreas = null;
					try {
						jsonAreas = jsonCityObj.getJSONArray("ChildArea");
					}catch (Exception e1){
						// A city with no ChildArea gets no area entry, so updateAreas shows a
						// single empty area.
						continue;
					}
					String[] mAreas = new String[jsonAreas.length()];
					for(int k=0; k<jsonAreas.length(); k++) {
						JSONObject jsonAreaObj = jsonAreas.getJSONObject(k);
						String strArea = jsonAreaObj.getString("sName");
						mAreas[k] = strArea;
					}
					mAreaDatasMap.put(strCity, mAreas);
				}
				mCitisDatasMap.put(strProvince, mCitis);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Drops the parsed tree once the maps are built, so initDatas cannot run again unless
		// initJsonData runs first.
		mJsonObj = null;
	}
	public void initProvinces() {
		arrProvinces.clear();
		int length = mProvinceDatas.length;
		for(int i=0; i<length; i++) {
			arrProvinces.add(mProvinceDatas[i]);
		}
	}
	/**
	 * Linear search in which j always equals i; when nothing matches, it resets strProvince to the
	 * default name and returns the fixed index 19.
	 */
	public int getProvinceItem(String arrProvince) {
		int j = 0;
		for (int i = 0, size = arrProvinces.size(); i < size; i++) {
			if (arrProvince.equals(arrProvinces.get(i))) {
				return j;
			}
			j++;
		}
		strProvince = "四川省";
		return 19;
	}
	/**
	 * A null array falls back to the default province's cities; after that, strCity is kept only
	 * if it appears in the new list.
	 */
	public void initCitys(String[] str) {
		if (str != null) {
			arrCitys.clear();
			int length = str.length;
			for (int i = 0; i < length; i++) {
				arrCitys.add(str[i]);
			}
		} else {
			String[] mCitis = mCitisDatasMap.get("四川省");
			arrCitys.clear();
			int length = mCitis.length;
			for (int i = 0; i < length; i++) {
				arrCitys.add(mCitis[i]);
			}
		}
		// For example, after a switch to province 2, a previous "<name>-0" is not in the list, so
		// strCity becomes that province's first entry.
		if (arrCitys != null && arrCitys.size() > 0 && !arrCitys.contains(strCity)) {
			strCity = arrCitys.get(0);
		}
	}
	public int getCityItem(String arrCity) {
		int j = 0;
		for (int i = 0, size = arrCitys.size(); i < size; i++) {
			if (arrCity.equals(arrCitys.get(i))) {
				return j;
			}
			j++;
		}
		strCity = "成都市";
		return 0;
	}
	/**
	 * Same pattern as initCitys, but a null array gives a single empty area.
	 */
	public void initAreas(String[] str) {
		if (str != null) {
			arrAreas.clear();
			int length = str.length;
			for (int i = 0; i < length; i++) {
				arrAreas.add(str[i]);
			}
		} else {
			// Same single empty entry as updateAreas uses for a city without areas.
			arrAreas.clear();
			arrAreas.add("");
		}
		if (arrAreas != null && arrAreas.size() > 0 && !arrAreas.contains(strArea)) {
			strArea = arrAreas.get(0);
		}
	}
	/**
	 * When nothing matches, it sets strArea to a fixed name and returns 0.
	 */
	public int getAreaItem(String province) {
		int j = 0;
		for (int i = 0, size = arrAreas.size(); i < size; i++) {
			if (province.equals(arrAreas.get(i))) {
				return j;
			}
			j++;
		}
		strArea = "南山区";
		return 0;
	}
	/**
	 * Takes the province text from the adapter at the wheel's position, refills arrCitys, and
	 * builds a new adapter because the current item is fixed when it is constructed.
	 */
	private void updateCities() {
		int pCurrent = wvProvince.getCurrentItem();
		strProvince = (String) provinceAdapter.getItemText(pCurrent);
		setTextviewSize(strProvince, provinceAdapter);
		String[] cities = mCitisDatasMap.get(strProvince);
		if (cities == null) {
			cities = new String[]{""};
		}
		initCitys(cities);
		cityAdapter = new AddressTextAdapter(context, arrCitys, 0, 16, 16);
		wvCitys.setViewAdapter(cityAdapter);
		wvCitys.setCurrentItem(0);
		// The city wheel was reset to index 0, so the area wheel follows the first city of the new
		// province.
		updateAreas();
	}
	private void updateAreas() {
		int pCurrent = wvCitys.getCurrentItem();
		strCity = (String) cityAdapter.getItemText(pCurrent);
		setTextviewSize(strCity, cityAdapter);
		String[] areas = mAreaDatasMap.get(strCity);
		if (areas == null) {
			areas = new String[]{""};
		}
		// Set before initAreas so its contains check keeps this first area instead of an area from
		// the previous city.
		strArea = areas[0];
		initAreas(areas);
		areaAdapter = new AddressTextAdapter(context, arrAreas, 0, 16, 16);
		wvArea.setViewAdapter(areaAdapter);
		wvArea.setCurrentItem(0);
	}
	public void setTextviewSize(String curriteItemText, AddressTextAdapter adapter) {
	}

	/**
	 * commentAddress receives "province-city-area" on confirm; addressCancel is called by the
	 * cancel button.
	 */
	public  interface AddressCallback{
		void commentAddress(String address);
		void addressCancel();
	}
}
