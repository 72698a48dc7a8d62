package com.xq.qyad.bean.Millionred;

/**
 * Reply of a million-red award; nothing in it is read.
 */
public class MMillionredSuccessBean {
}
