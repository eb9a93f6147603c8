// Stand-in for Minecraft 1.21.1's class_746 (ClientPlayerEntity): the client's copy of the player;
// closing its screen handler also closes the server player's.
package net.minecraft;

public class class_746 extends class_1657 {
    private final class_310 client;

    public class_746(class_310 client) {
        super(null, client.connection.method_7334());
        this.client = client;
    }

    @Override
    public void method_7346() {
        client.connection.method_7346();
        super.method_7346();
    }
}
