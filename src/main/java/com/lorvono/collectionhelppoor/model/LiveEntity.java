/*
 * Holds one household's housing, economy and infrastructure record as String properties, each with
 * a plain getter and setter. It is the type LiveResp returns under live and HouseHold keeps as
 * liveData, while LiveReq uses its own nested LiveEntity instead. Every value, amounts and areas
 * included, is kept as text, so parsing, units and cross-checks are left to the code that reads
 * it. Implementing Serializable lets a whole record be put into an Intent or Bundle.
 */
package com.lorvono.collectionhelppoor.model;

import java.io.Serializable;

/**
 * 住房，经济，基础设施情况
 * 
 */
public class LiveEntity implements Serializable {
	/**
	 * id and master_id are plain strings with no format or uniqueness check here; master_id is
	 * what ties this record to a household.
	 */
	private String id;
	private String master_id;

	/**
	 * Land areas are free text: the class adds no unit, range or numeric check, so a value such as
	 * "2.5", "" or null is stored exactly as given.
	 */
	private String farmlands; // 耕地
	/**
	 * drought_farmlands is marked as part of farmlands yet held apart; nothing here checks it
	 * against the total, so farmlands "10" with drought_farmlands "12" is accepted.
	 */
	private String drought_farmlands; // 其中：旱地
	private String humid_farmlands; // 水田
	private String irrigation_farmlands; // 水浇地
	private String woodlands; // 林地
	private String farmland_to_woodland; // 退耕还林
	private String fruit_woodlands; // 果林地
	private String pasture_lands; // 牧草地
	private String water_lands; // 水面

	/**
	 * Yes/no answers in this class are Strings, not booleans, so any text can be stored and
	 * readers must agree on the values used.
	 */
	private String has_drinking_difficulty; // 是否饮水困难
	private String has_drinking_security; // 是否饮用安全饮用水
	/**
	 * drinking_source, like home_road_type, housing_type and fuel_type, is a free-text choice with
	 * no fixed set enforced here.
	 */
	private String drinking_source; // 饮水来源

	private String has_use_electricity; // 是否通电
	private String has_use_tv; // 是否通电视
	private String home_road_type; // 主要交通方式
	/**
	 * housing_area is numeric in meaning but kept as text like the land areas.
	 */
	private String housing_area; // 住房面积
	private String housing_type; // 住房类型
	private String has_dilapidated_building; // 是否D级危房
	private String has_toitel; // 是否有厕所

	/**
	 * Animal counts are text too; nothing parses them, so "3" and "" are both accepted and any
	 * arithmetic needs parsing first.
	 */
	private String poultry; // 饲养家禽
	private String poultry_cattle; // 饲养牛/马
	private String poultry_sheep; // 饲养羊
	private String poultry_pig; // 饲养猪

	/**
	 * farm_tools and the has_ machine fields below are separate strings; setting one never changes
	 * another.
	 */
	private String farm_tools; // 小型农具
	private String has_tractor; // 有拖拉机
	private String has_combine; // 有联合收割机
	private String has_truck; // 有机动车
	private String has_thresh; // 有脱粒机
	private String has_other; // 有其他机动车
	private String fuel_type; // 燃料类型
	private String income_source; // 收入来源

	/**
	 * Income parts and totals are set one by one; nothing derives year_income or year_net_income
	 * from the parts, so they can disagree.
	 */
	private String wages_income; // 务工及薪金收入
	private String produce_income; // 年生产经营性收入
	private String farming_income; // 其中：种养收入
	private String labor_income; // 其中：劳务收入
	private String year_income; // 年总收入
	private String year_net_income; // 年纯收入
	/**
	 * year_per_net_income is stored as given, not computed: setting year_net_income to "12000"
	 * leaves it unchanged here.
	 */
	private String year_per_net_income; // 年人均纯收入

	private String has_cooperative; // 有无合作组织（参加合作经济组织）

	/**
	 * subsidy and the amounts marked as its parts are independent strings; no check keeps the
	 * parts within subsidy.
	 */
	private String subsidy; // 补贴金额
	private String birth_control_subsidy; // 其中计生补助金额
	private String basic_living_subsidy; // 低保金额
	private String endowment_subsidy; // 养老金金额
	private String ecological_subsidy; // 退耕还林还草补助金额

	/**
	 * property_income and produce_pay are not folded into the yearly totals by this class.
	 */
	private String property_income; // 财产性收入
	private String produce_pay; // 生产经营性支出
	private String apart_trunk_road;// 是否通干路

	/**
	 * Each accessor below only reads or writes its own field, with no trimming, parsing or
	 * validation, so null and "" pass through unchanged.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMaster_id() {
		return master_id;
	}

	public void setMaster_id(String master_id) {
		this.master_id = master_id;
	}

	public String getFarmlands() {
		return farmlands;
	}

	public void setFarmlands(String farmlands) {
		this.farmlands = farmlands;
	}

	public String getDrought_farmlands() {
		return drought_farmlands;
	}

	public void setDrought_farmlands(String drought_farmlands) {
		this.drought_farmlands = drought_farmlands;
	}

	public String getHumid_farmlands() {
		return humid_farmlands;
	}

	public void setHumid_farmlands(String humid_farmlands) {
		this.humid_farmlands = humid_farmlands;
	}

	public String getIrrigation_farmlands() {
		return irrigation_farmlands;
	}

	public void setIrrigation_farmlands(String irrigation_farmlands) {
		this.irrigation_farmlands = irrigation_farmlands;
	}

	public String getWoodlands() {
		return woodlands;
	}

	public void setWoodlands(String woodlands) {
		this.woodlands = woodlands;
	}

	public String getFarmland_to_woodland() {
		return farmland_to_woodland;
	}

	public void setFarmland_to_woodland(String farmland_to_woodland) {
		this.farmland_to_woodland = farmland_to_woodland;
	}

	public String getFruit_woodlands() {
		return fruit_woodlands;
	}

	public void setFruit_woodlands(String fruit_woodlands) {
		this.fruit_woodlands = fruit_woodlands;
	}

	public String getPasture_lands() {
		return pasture_lands;
	}

	public void setPasture_lands(String pasture_lands) {
		this.pasture_lands = pasture_lands;
	}

	public String getWater_lands() {
		return water_lands;
	}

	public void setWater_lands(String water_lands) {
		this.water_lands = water_lands;
	}

	/**
	 * Getters return null for any field never set, so readers should expect null as well as "".
	 */
	public String getHas_drinking_difficulty() {
		return has_drinking_difficulty;
	}

	public void setHas_drinking_difficulty(String has_drinking_difficulty) {
		this.has_drinking_difficulty = has_drinking_difficulty;
	}

	public String getHas_drinking_security() {
		return has_drinking_security;
	}

	public void setHas_drinking_security(String has_drinking_security) {
		this.has_drinking_security = has_drinking_security;
	}

	public String getDrinking_source() {
		return drinking_source;
	}

	public void setDrinking_source(String drinking_source) {
		this.drinking_source = drinking_source;
	}

	public String getHas_use_electricity() {
		return has_use_electricity;
	}

	public void setHas_use_electricity(String has_use_electricity) {
		this.has_use_electricity = has_use_electricity;
	}

	public String getHas_use_tv() {
		return has_use_tv;
	}

	public void setHas_use_tv(String has_use_tv) {
		this.has_use_tv = has_use_tv;
	}

	public String getHome_road_type() {
		return home_road_type;
	}

	public void setHome_road_type(String home_road_type) {
		this.home_road_type = home_road_type;
	}

	public String getHousing_area() {
		return housing_area;
	}

	public void setHousing_area(String housing_area) {
		this.housing_area = housing_area;
	}

	public String getHousing_type() {
		return housing_type;
	}

	public void setHousing_type(String housing_type) {
		this.housing_type = housing_type;
	}

	public String getHas_dilapidated_building() {
		return has_dilapidated_building;
	}

	public void setHas_dilapidated_building(String has_dilapidated_building) {
		this.has_dilapidated_building = has_dilapidated_building;
	}

	public String getHas_toitel() {
		return has_toitel;
	}

	public void setHas_toitel(String has_toitel) {
		this.has_toitel = has_toitel;
	}

	public String getPoultry() {
		return poultry;
	}

	public void setPoultry(String poultry) {
		this.poultry = poultry;
	}

	public String getPoultry_cattle() {
		return poultry_cattle;
	}

	public void setPoultry_cattle(String poultry_cattle) {
		this.poultry_cattle = poultry_cattle;
	}

	public String getPoultry_sheep() {
		return poultry_sheep;
	}

	public void setPoultry_sheep(String poultry_sheep) {
		this.poultry_sheep = poultry_sheep;
	}

	public String getPoultry_pig() {
		return poultry_pig;
	}

	public void setPoultry_pig(String poultry_pig) {
		this.poultry_pig = poultry_pig;
	}

	public String getFarm_tools() {
		return farm_tools;
	}

	public void setFarm_tools(String farm_tools) {
		this.farm_tools = farm_tools;
	}

	public String getHas_tractor() {
		return has_tractor;
	}

	public void setHas_tractor(String has_tractor) {
		this.has_tractor = has_tractor;
	}

	public String getHas_combine() {
		return has_combine;
	}

	public void setHas_combine(String has_combine) {
		this.has_combine = has_combine;
	}

	public String getHas_truck() {
		return has_truck;
	}

	public void setHas_truck(String has_truck) {
		this.has_truck = has_truck;
	}

	public String getHas_thresh() {
		return has_thresh;
	}

	public void setHas_thresh(String has_thresh) {
		this.has_thresh = has_thresh;
	}

	public String getHas_other() {
		return has_other;
	}

	public void setHas_other(String has_other) {
		this.has_other = has_other;
	}

	public String getFuel_type() {
		return fuel_type;
	}

	public void setFuel_type(String fuel_type) {
		this.fuel_type = fuel_type;
	}

	public String getIncome_source() {
		return income_source;
	}

	public void setIncome_source(String income_source) {
		this.income_source = income_source;
	}

	public String getWages_income() {
		return wages_income;
	}

	public void setWages_income(String wages_income) {
		this.wages_income = wages_income;
	}

	public String getProduce_income() {
		return produce_income;
	}

	public void setProduce_income(String produce_income) {
		this.produce_income = produce_income;
	}

	public String getFarming_income() {
		return farming_income;
	}

	/**
	 * Setting this part does not update produce_income; the two are stored independently.
	 */
	public void setFarming_income(String farming_income) {
		this.farming_income = farming_income;
	}

	public String getLabor_income() {
		return labor_income;
	}

	public void setLabor_income(String labor_income) {
		this.labor_income = labor_income;
	}

	public String getYear_income() {
		return year_income;
	}

	public void setYear_income(String year_income) {
		this.year_income = year_income;
	}

	public String getYear_net_income() {
		return year_net_income;
	}

	public void setYear_net_income(String year_net_income) {
		this.year_net_income = year_net_income;
	}

	public String getYear_per_net_income() {
		return year_per_net_income;
	}

	public void setYear_per_net_income(String year_per_net_income) {
		this.year_per_net_income = year_per_net_income;
	}

	public String getHas_cooperative() {
		return has_cooperative;
	}

	public void setHas_cooperative(String has_cooperative) {
		this.has_cooperative = has_cooperative;
	}

	/**
	 * getSubsidy returns only the stored total, never a sum of the subsidy parts below.
	 */
	public String getSubsidy() {
		return subsidy;
	}

	public void setSubsidy(String subsidy) {
		this.subsidy = subsidy;
	}

	public String getBirth_control_subsidy() {
		return birth_control_subsidy;
	}

	public void setBirth_control_subsidy(String birth_control_subsidy) {
		this.birth_control_subsidy = birth_control_subsidy;
	}

	public String getBasic_living_subsidy() {
		return basic_living_subsidy;
	}

	public void setBasic_living_subsidy(String basic_living_subsidy) {
		this.basic_living_subsidy = basic_living_subsidy;
	}

	public String getEndowment_subsidy() {
		return endowment_subsidy;
	}

	public void setEndowment_subsidy(String endowment_subsidy) {
		this.endowment_subsidy = endowment_subsidy;
	}

	public String getEcological_subsidy() {
		return ecological_subsidy;
	}

	public void setEcological_subsidy(String ecological_subsidy) {
		this.ecological_subsidy = ecological_subsidy;
	}

	public String getProperty_income() {
		return property_income;
	}

	public void setProperty_income(String property_income) {
		this.property_income = property_income;
	}

	public String getProduce_pay() {
		return produce_pay;
	}

	public void setProduce_pay(String produce_pay) {
		this.produce_pay = produce_pay;
	}

	public String getApart_trunk_road() {
		return apart_trunk_road;
	}

	/**
	 * Adding a field means adding its own accessor pair; nothing here maps fields generically.
	 */
	public void setApart_trunk_road(String apart_trunk_road) {
		this.apart_trunk_road = apart_trunk_road;
	}

}
