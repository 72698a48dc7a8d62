package com.xq.qyad.bean;

/**
 * Base of the request bodies; the request carries only what RequestHelper adds.
 */
public class BaseBean<T> {
}
