// Part of the backend stand-in: the paths of the drama shell's home, player, history and search (red rain, task ball, drama rewards, award create).
package server;

final class DramaRoutes {

    private DramaRoutes() {
    }

    static void install(ApiStandIn api) {
    }
}
