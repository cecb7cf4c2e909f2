/*
 * Holds a device name and its address together, with getters and setters for each.
 */
package com.solvero.lib;

public class Paired
{
	private String address;
	private String device;
	
	public Paired()
	{
		
	}

	/**
	 * Takes the device first, then the address.
	 */
	public Paired(String device, String address)
	{

		this.device = device;
		this.address = address;
	}
	
	public String getAddress()
	{
		return address;
	}

	public String getDevice()
	{
		return device;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public void setDevice(String device)
	{
		this.device = device;
	}
}
