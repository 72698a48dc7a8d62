package com.xq.qyad.bean.Millionred;

/**
 * Reply of the million-red index; nothing in it is read.
 */
public class MMillionredIndexBean {
}
