package com.zenlano.core;

import com.zenlano.interfaces.IAddress;

/**
 * A postal address with the name and numbers that go with it. It has no coordinates, so a map
 * looks it up by its text.
 */
public class Address implements IAddress
{
    private static final long serialVersionUID = 1L;

    private final String _name;
    private final String _street;
    private final String _street2;
    private final String _city;
    private final String _state;
    private final String _zip;
    private final String _phone;
    private final String _fax;

    public Address(String name, String street, String street2, String city, String state, String zip)
    {
        this(name, street, street2, city, state, zip, null, null);
    }

    public Address(String name, String street, String street2, String city, String state, String zip, String phone, String fax)
    {
        _name = name;
        _street = street;
        _street2 = street2;
        _city = city;
        _state = state;
        _zip = zip;
        _phone = phone;
        _fax = fax;
    }

    @Override
    public String getName()
    {
        return _name;
    }

    @Override
    public String getStreet()
    {
        return _street;
    }

    @Override
    public String getCity()
    {
        return _city;
    }

    @Override
    public String getState()
    {
        return _state;
    }

    @Override
    public String getZip()
    {
        return _zip;
    }

    @Override
    public String getPhone()
    {
        return _phone;
    }

    @Override
    public double getLatitude()
    {
        return 0;
    }

    @Override
    public double getLongitude()
    {
        return 0;
    }

    @Override
    public boolean isMappable()
    {
        return false;
    }

    /**
     * Street, city, state and zip on one line, separated by commas.
     */
    @Override
    public String getSearchString()
    {
        StringBuilder sb = new StringBuilder();
        append(sb, ", ", _street);
        append(sb, ", ", _street2);
        append(sb, ", ", _city);
        append(sb, ", ", _state);
        append(sb, " ", _zip);
        return sb.toString();
    }

    /**
     * The address as a label shows it: name, street lines, "city, state zip", phone and fax, one
     * line each, leaving out what is empty.
     */
    public String getAddressString()
    {
        StringBuilder cityLine = new StringBuilder();
        append(cityLine, ", ", _city);
        append(cityLine, ", ", _state);
        append(cityLine, " ", _zip);

        StringBuilder sb = new StringBuilder();
        append(sb, "\n", _name);
        append(sb, "\n", _street);
        append(sb, "\n", _street2);
        append(sb, "\n", cityLine.toString());
        append(sb, "\n", Utilities.isNullOrEmpty(_phone) ? null : "Phone: " + _phone);
        append(sb, "\n", Utilities.isNullOrEmpty(_fax) ? null : "Fax: " + _fax);
        return sb.toString();
    }

    private static void append(StringBuilder sb, String separator, String part)
    {
        if (Utilities.isNullOrEmpty(part))
            return;
        if (sb.length() > 0)
            sb.append(separator);
        sb.append(part.trim());
    }
}
