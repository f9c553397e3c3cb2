// Stand-in backend server: mailbox, health report, departments, points mall and orders.
package stubserver;

class Service {

    static void register() {
    }
}
