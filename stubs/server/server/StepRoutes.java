// Part of the backend stand-in: the paths of the step shell (step rewards, good fortune, tasks, sign-in, phone pieces, withdrawal).
package server;

final class StepRoutes {

    private StepRoutes() {
    }

    static void install(ApiStandIn api) {
    }
}
