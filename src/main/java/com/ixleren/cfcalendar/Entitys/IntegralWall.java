package com.ixleren.cfcalendar.Entitys;

/**
 * 关于积分墙模块还没有做，之后备用吧
 */
public class IntegralWall {
}
