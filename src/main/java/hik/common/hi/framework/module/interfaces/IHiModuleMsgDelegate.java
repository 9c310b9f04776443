package hik.common.hi.framework.module.interfaces;

/**
 * Hears framework messages (JSON text) sent to all modules, see HiModuleManager.addMsgListener.
 */
public interface IHiModuleMsgDelegate {

    void dispathMsgToModules(String jsonMessage);
}
