package com.ixleren.cfcalendar.Entitys;

/**
 * 星座功能还没有做，备用
 */
public class Constellation {
}
