/*
 * Part of the backend stand-in (see BackendServer).
 */
package backend;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
