package com.xq.qyad.bean.Millionred;

/**
 * One million-red cash log; nothing in it is read.
 */
public class MMillionredCashLog {
}
