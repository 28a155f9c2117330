/*
 * Collects HTML attributes and CSS declarations as two ordered lists of HtmlPropertyValue, filled
 * by chainable add calls. Each list can be rendered as a string ready to splice into an opening
 * tag, or as a key-to-value map. HtmlUtils builds its tables, divs, spans and rules from these
 * outputs.
 */
package com.zenlano.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HtmlPropertyBag {
	private List<HtmlPropertyValue> _cssProperties   = new ArrayList<>();
	private List<HtmlPropertyValue> _htmlProperties = new ArrayList<>();

	public HtmlPropertyBag addStyleProperty(HtmlPropertyValue propertyValue)
	{
		_cssProperties.add(propertyValue);
		return this;
	}

	public HtmlPropertyBag addHtmlProperty(HtmlPropertyValue propertyValue)
	{
		_htmlProperties.add(propertyValue);
		return this;
	}
	
	/**
	 * Each attribute becomes ' name=value' with a leading space, and the value is used exactly as
	 * returned, so quoting is up to the value. An empty bag yields ''.
	 */
	public String getHtmlProperties()
	{
		String result = "";
		if(_htmlProperties == null || _htmlProperties.isEmpty()) return result;
		StringBuilder sb = new StringBuilder();
		for(HtmlPropertyValue pValue : _htmlProperties)
		{
			sb.append(String.format(" %s=%s", pValue.getHtmlPropertyString(), pValue.getValueString()));
		}
		return sb.toString();
	}

	/**
	 * Returns null, not an empty map, when there are no attributes. A repeated name keeps its last
	 * value, and list order is lost.
	 */
	public Map<String, String> mapHtmlProperties()
	{
		Map<String, String> result;
		if(_htmlProperties == null || _htmlProperties.isEmpty()) return null;
		result = new HashMap<>();

		for(HtmlPropertyValue pValue : _htmlProperties)
		{
			result.put(pValue.getHtmlPropertyString(), pValue.getValueString());
		}
		return result;
	}
	
	/**
	 * Produces ' style="a: x;b: y;"' in insertion order, or '' when there are no declarations.
	 */
	public String getStyleProperties()
	{
		if(_cssProperties == null || _cssProperties.isEmpty()) return "";
		StringBuilder sb = new StringBuilder();
		sb.append(" style=\"");
		for(HtmlPropertyValue pValue : _cssProperties)
		{
			sb.append(String.format("%s: %s;", pValue.getStylePropertyString(), pValue.getStyleValueString()));
		}
		sb.append("\"");
		return sb.toString();
	}

	public Map<String, String> mapStyleProperties()
	{
		Map<String, String> result;
		if(_cssProperties == null || _cssProperties.isEmpty()) return null;
		result = new HashMap<>();

		for(HtmlPropertyValue pValue : _cssProperties)
		{
			result.put(pValue.getStylePropertyString(), pValue.getStyleValueString());
		}
		return result;
	}
}
