package com.xq.qyad.bean.Millionred;

/**
 * One million-red member log; nothing in it is read.
 */
public class MMillionredMemLog {
}
