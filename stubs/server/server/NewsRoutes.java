// Part of the backend stand-in: the paths of the news shell and the video tasks (swipe and watch-time rewards, records).
package server;

final class NewsRoutes {

    private NewsRoutes() {
    }

    static void install(ApiStandIn api) {
    }
}
