#!/usr/bin/env python3
"""Build step run by Maven in generate-sources.

1. Copies src/main/java to target/app-src, leaving out the files named in the left-out list.
2. Unpacks each AAR's classes into target/classes and rewrites its res/ for Debian's aapt 1.
3. Runs aapt on the app's res and the libraries' res: R for com.hzrslkj.zlw with non-final inner
   classes, and for each library package and each extra package the sources import an R whose
   inner classes extend the app's (same ids).
4. Writes com/android/tools/test_config.properties for Robolectric.

Usage: build.py <basedir> <build directory> <left-out list> <android-all jar>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = sys.argv[1]
TARGET = sys.argv[2]
LEFT_OUT = sys.argv[3]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.hzrslkj.zlw'
EXTRA_PACKAGES = ['com.kwad.sdk', 'com.qq.e', 'com.sigmob.sdk', 'com.xq.qyad']
# android:lStar (API 31) is dropped for aapt 1 and put back into R.styleable afterwards.
LSTAR_ID = 0x01010647


def copy_sources():
    src = os.path.join(BASE, 'src/main/java')
    dst = os.path.join(TARGET, 'app-src')
    left = set()
    if os.path.exists(LEFT_OUT):
        for line in open(LEFT_OUT, encoding='utf-8'):
            line = line.strip()
            if line and not line.startswith('#'):
                left.add(line)
    wanted = {}
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel not in left:
                wanted[rel] = os.path.join(root, f)
    # keep unchanged files so that the compilers see their old time stamps
    for root, _, files in os.walk(dst):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), dst)
            if rel not in wanted:
                os.remove(os.path.join(root, f))
    for rel, path in wanted.items():
        out = os.path.join(dst, rel)
        if os.path.exists(out) and open(out, 'rb').read() == open(path, 'rb').read():
            continue
        os.makedirs(os.path.dirname(out), exist_ok=True)
        shutil.copyfile(path, out)


def macros_of(res_dir):
    macros = {}
    for root, _, files in os.walk(res_dir):
        for f in files:
            if f.endswith('.xml') and 'values' in root:
                text = open(os.path.join(root, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
    return macros


def rewrite_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
    for tag in ('macro', 'overlayable', 'staging-public-group', 'public-group'):
        text = re.sub(r'<%s\b[^>]*/>' % tag, '', text)
        text = re.sub(r'<%s\b.*?</%s>' % (tag, tag), '', text, flags=re.S)

    def styleable(m):
        body = m.group(0)
        body = re.sub(r'<attr\b[^>]*?name="(android:[^"]+)"[^>]*?/>', r'<attr name="\1"/>', body)
        body = re.sub(r'<attr\b[^>]*?name="(android:[^"]+)"[^>]*?[^/]>.*?</attr>', r'<attr name="\1"/>',
                      body, flags=re.S)
        return body
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)
    text = re.sub(r'<dimen name="([^"]+)">\s*(-?[0-9.]+%p?)\s*</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def rewrite_res(res_src, res_dst, macros):
    for root, _, files in os.walk(res_src):
        for f in files:
            path = os.path.join(root, f)
            rel = os.path.relpath(path, res_src)
            out = os.path.join(res_dst, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding='utf-8').read()
            if os.path.basename(root).startswith('values'):
                text = rewrite_values(text)
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), '@null'), text)
            text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
            text = re.sub(r'<item name="android:lStar">[^<]*</item>', '', text)
            text = re.sub(r'\s(?:android|app):lStar="[^"]*"', '', text)
            text = re.sub(r'@android:color/system_[A-Za-z0-9_]+', '#ff888888', text)
            open(out, 'w', encoding='utf-8').write(text)


def unpack_aars():
    aars = os.path.join(TARGET, 'aars')
    classes = os.path.join(TARGET, 'classes')
    res_root = os.path.join(TARGET, 'aar-res')
    packages = []
    res_dirs = []
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith('.aar'):
            continue
        stem = name[:-4]
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            stamp = os.path.join(TARGET, 'aar-stamps', stem)
            res_dst = os.path.join(res_root, stem, 'res')
            if not os.path.exists(stamp):
                jars = [n for n in z.namelist() if n == 'classes.jar' or
                        (n.startswith('libs/') and n.endswith('.jar'))]
                for j in jars:
                    tmp = os.path.join(TARGET, 'aar-tmp.jar')
                    with open(tmp, 'wb') as fh:
                        fh.write(z.read(j))
                    with zipfile.ZipFile(tmp) as cj:
                        for n in cj.namelist():
                            # Kotlin reads top-level functions of a library through its .kotlin_module
                            if (n.endswith('.class') and not n.startswith('META-INF/')) or \
                                    n.endswith('.kotlin_module'):
                                cj.extract(n, classes)
                    os.remove(tmp)
                shutil.rmtree(res_dst, ignore_errors=True)
                tmpres = os.path.join(TARGET, 'aar-tmp-res')
                shutil.rmtree(tmpres, ignore_errors=True)
                for n in z.namelist():
                    if n.startswith('res/') and not n.endswith('/'):
                        z.extract(n, tmpres)
                if os.path.isdir(os.path.join(tmpres, 'res')):
                    rewrite_res(os.path.join(tmpres, 'res'), res_dst,
                                macros_of(os.path.join(tmpres, 'res')))
                shutil.rmtree(tmpres, ignore_errors=True)
                os.makedirs(os.path.dirname(stamp), exist_ok=True)
                open(stamp, 'w').close()
            if os.path.isdir(res_dst):
                res_dirs.append(res_dst)
    return packages, res_dirs


def put_back_lstar(r_java):
    text = open(r_java, encoding='utf-8').read()
    m = re.search(r'public static final int\[\] ColorStateListItem = \{([^}]*)\};', text)
    if not m or 'ColorStateListItem_android_lStar' in text:
        return text
    ids = [int(x.strip(), 16) for x in m.group(1).split(',') if x.strip()]
    names = dict((int(v), k) for k, v in re.findall(
        r'public static final int (ColorStateListItem_\w+) = (\d+);', text))
    entries = sorted([(i, names[idx]) for idx, i in enumerate(ids)] +
                     [(LSTAR_ID, 'ColorStateListItem_android_lStar')])
    arr = 'public static final int[] ColorStateListItem = {\n            ' + \
        ', '.join('0x%08x' % i for i, _ in entries) + '\n        };'
    text = text.replace(m.group(0), arr)
    text = re.sub(r'public static final int ColorStateListItem_\w+ = \d+;\n', '', text)
    decl = ''.join('        public static final int %s = %d;\n' % (n, idx)
                   for idx, (_, n) in enumerate(entries))
    text = text.replace(arr, arr + '\n' + decl)
    return text


def run_aapt(packages, res_dirs):
    gen = os.path.join(TARGET, 'gen-r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'),
           '-I', FRAMEWORK, '-J', gen, '-F', apk,
           '-S', os.path.join(BASE, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(BASE, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--custom-package', APP_PACKAGE]
    subprocess.run(cmd, check=True)
    r_java = os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java')
    text = put_back_lstar(r_java)
    text = re.sub(r'public static final class (\w+) \{', r'public static class \1 {', text)
    open(r_java, 'w', encoding='utf-8').write(text)
    kinds = re.findall(r'public static class (\w+) \{', text)
    for pkg in sorted(set(packages + EXTRA_PACKAGES)):
        if pkg == APP_PACKAGE:
            continue
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        body = ''.join('    public static class %s extends %s.R.%s {}\n' % (k, APP_PACKAGE, k)
                       for k in kinds)
        open(os.path.join(d, 'R.java'), 'w').write(
            'package %s;\n\npublic final class R {\n%s}\n' % (pkg, body))
    return apk


def write_test_config(apk):
    d = os.path.join(TARGET, 'gen-test-res', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as fh:
        fh.write('android_custom_package=%s\n' % APP_PACKAGE)
        fh.write('android_resource_apk=%s\n' % apk)
        fh.write('android_merged_manifest=%s\n' % os.path.join(BASE, 'src/main/AndroidManifest.xml'))


if __name__ == '__main__':
    copy_sources()
    pkgs, dirs = unpack_aars()
    write_test_config(run_aapt(pkgs, dirs))
