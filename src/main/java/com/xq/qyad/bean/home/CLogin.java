package com.xq.qyad.bean.home;

/**
 * Request body of the guest login; it carries only what RequestHelper adds.
 */
public class CLogin {
}
