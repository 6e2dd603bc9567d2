// 替身：AgentWeb 的 PreAgentWeb（com.just.agentweb）：建好还未加载网页的 AgentWeb，go(url) 开始加载。
package com.just.agentweb;

public class PreAgentWeb {

    private final AgentWeb mAgentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.mAgentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        mAgentWeb.ready();
        return this;
    }

    public AgentWeb go(String url) {
        mAgentWeb.ready();
        mAgentWeb.loadUrl(url);
        return mAgentWeb;
    }
}
