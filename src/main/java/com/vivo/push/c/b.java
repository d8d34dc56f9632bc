/*
 * Handler for d_2 messages that compares the com.vivo.push.model.b value returned by s.a before
 * and after a call on f_2. When the a() value changed, it sends commands through a_2.a. Which f_2
 * method runs depends on the message's d(); both branches then act the same way.
 */
package com.vivo.push.c;

public final class b extends com.vivo.push.l {
    public b(com.vivo.push.o pushMessage) {
        super(pushMessage);
    }

    @Override
    public final void a(com.vivo.push.o pushMessage) {
        com.vivo.push.b.d_2 command = (com.vivo.push.b.d_2) pushMessage;
        // Read before the f_2 call, so the two reads bracket it.
        com.vivo.push.model.b previous = com.vivo.push.util.s.a(this.a);
        if (!command.d()) {
            try {
                if (f_2.b(this.a)) {
                    com.vivo.push.model.b current = com.vivo.push.util.s.a(this.a);
                    // Example: a null previous and a current with a non-null a() sends only the
                    // f_2 command, while equal a() values on both sides send nothing.
                    if (previous == null || current == null || current.a() == null || !current.a().equals(previous.a())) {
                        // The y command is built from and addressed to the previous a() value; the
                        // f_2 command goes to the current one.
                        if (previous != null && previous.a() != null) {
                            com.vivo.push.b.y previousCommand = new com.vivo.push.b.y(previous.a());
                            com.vivo.push.a.a_2.a(this.a, previous.a(), previousCommand);
                        }
                        if (current != null && current.a() != null) {
                            com.vivo.push.b.f_2 currentCommand = new com.vivo.push.b.f_2();
                            com.vivo.push.a.a_2.a(this.a, current.a(), currentCommand);
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions are printed and swallowed, so a failure leaves the remaining commands
                // unsent.
                e.printStackTrace();
            }
        } else {
            try {
                if (f_2.a(this.a)) {
                    com.vivo.push.model.b current = com.vivo.push.util.s.a(this.a);
                    if (previous != null && current != null && current.a() != null && current.a().equals(previous.a())) {
                        return;
                    }
                    if (previous != null && previous.a() != null) {
                        com.vivo.push.b.y previousCommand = new com.vivo.push.b.y(previous.a());
                        com.vivo.push.a.a_2.a(this.a, previous.a(), previousCommand);
                    }
                    if (current != null && current.a() != null) {
                        com.vivo.push.b.f_2 currentCommand = new com.vivo.push.b.f_2();
                        com.vivo.push.a.a_2.a(this.a, current.a(), currentCommand);
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
