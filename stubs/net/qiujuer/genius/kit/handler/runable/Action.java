// Stand-in for the genius kit handler (net.qiujuer.genius:kit-handler, not served): a unit of
// work for Run.
package net.qiujuer.genius.kit.handler.runable;

public interface Action {
    void call();
}
