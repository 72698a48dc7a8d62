package com.xq.qyad.bean.config;

/**
 * Double-reward configuration, kept as the server sends it.
 */
public class MDoubleConfig {
}
