package com.ellefen.jdbc.base6_00_000632;

import java.util.ArrayList;
import java.util.List;

/**
 * The parameters of one run of a statement (one parameter set), and their descriptions.
 */
public class BaseParameters {

    private final List<BaseParameter> parameters = new ArrayList<BaseParameter>();

    private final List<BaseParameterInfo> infos = new ArrayList<BaseParameterInfo>();

    public BaseParameters() {
    }

    /**
     * A copy holding the same values, for a batch row.
     */
    BaseParameters(BaseParameters other) {
        for (BaseParameter p : other.parameters) {
            parameters.add(new BaseParameter(p));
        }
        infos.addAll(other.infos);
    }

    private void grow(int count) {
        while (parameters.size() < count) {
            parameters.add(new BaseParameter());
        }
    }

    /**
     * @param index 1-based
     */
    public BaseParameter getParameter(int index) {
        grow(index);
        return parameters.get(index - 1);
    }

    /**
     * The parameter at the 1-based index when it is registered as an output parameter, else null.
     */
    public BaseParameter getOutParameter(int index) {
        if (index < 1 || index > parameters.size()) {
            return null;
        }
        BaseParameter p = parameters.get(index - 1);
        return p.isOut ? p : null;
    }

    /**
     * @param index 0-based
     */
    public void setParameterInfo(int index, BaseParameterInfo info) {
        while (infos.size() <= index) {
            infos.add(null);
        }
        infos.set(index, info);
        grow(index + 1);
    }

    /**
     * @param index 1-based
     */
    public BaseParameterInfo getParameterInfo(int index) {
        return (index >= 1 && index <= infos.size()) ? infos.get(index - 1) : null;
    }

    public int size() {
        return Math.max(parameters.size(), infos.size());
    }

    void clearValues() {
        for (BaseParameter p : parameters) {
            if (!p.isOut) {
                p.setData(null);
            }
        }
    }
}
