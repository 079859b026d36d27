package com.ralrito.common;

/**
 * 天气
 *
 */
public final class Weather
{
}
