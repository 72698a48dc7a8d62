package com.xq.qyad.bean.fastapp;

/**
 * Reply of a quick-app log; nothing in it is read.
 */
public class MFastAppCreate {
}
