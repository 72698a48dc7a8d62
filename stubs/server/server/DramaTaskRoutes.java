// Part of the backend stand-in: the paths of the drama shell's welfare tasks, withdrawal, sign-in,
// settings and login.
package server;

final class DramaTaskRoutes {

    private DramaTaskRoutes() {
    }

    static void install(ApiStandIn api) {
    }
}
