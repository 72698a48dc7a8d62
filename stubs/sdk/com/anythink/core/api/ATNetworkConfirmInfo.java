// Stand-in for the TopOn (AnyThink) SDK (com.anythink): details of a download an ad asks to confirm (this stand-in serves no download ads).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
